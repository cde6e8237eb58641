/*
 * Shows the subscription pass screen for the saved outlet. onCreateView finds the views, wires
 * clicks and checks login and the saved outlet; attachObservers then starts the FAQ and pass loads
 * and subscribes to a fragment-scoped view model and an activity-scoped cart view model.
 * Available-pass updates render the first pass through setUpPass, and purchased-pass updates show
 * the welcome, expiry and orders-left block and dim the buy button. The buy button's text doubles
 * as state: "Remove Pass" makes a click remove the pass from the cart, and any other text adds it.
 * The PREF_PASS_IN_CART_ID preference records which pass product id is in the cart, so onPassBuy
 * can delete an earlier pass before adding a new one.
 */
package com.galtatia.fragments;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.analytics.BranchAnalyticsEvents;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.SingularAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;
import com.galtatia.viewmodels.PassFragmentViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own click listener; setEventForViews registers it on three views, and onClick
 * dispatches by view id.
 */
public class PassFragment extends ProjectFragment implements View.OnClickListener {

    private Button buttonBuyPass, browseMenu;
    private TextView faqText;
    private TextView passPrice;
    private TextView passDiscountedPrice;
    private TextView passProductName;
    private TextView passProductDescription;
    private Customer customer;
    private TextView passSubCategory;
    private TextView customerName;
    private TextView passExpiryDate;
    private TextView passOrdersLeft;
    private SimpleDraweeView imagePass;
    /**
     * Stays null until a FAQ response with at least one FAQ type arrives; until then a tap on the
     * FAQ text does nothing.
     */
    private ArrayList<Faq> faqs = null;
    private View view;
    private ConstraintLayout purchasedPassInfo;
    private ConstraintLayout relative_no_result;
    private ScrollView passScreenContent;
    private Pass pass;
    private Toast toast;
    private PassFragmentViewModel viewModel;
    private CartViewModel cartViewModel;
    private RelativeLayout container;
    /**
     * Mirrors the cart observer's result; while true, setUpPass keeps the cart's product and
     * leaves the button text alone.
     */
    private boolean isPassAddedToCart = false;
    /**
     * Product the buy button acts on: the cart's subscription item when one is in the cart,
     * otherwise the outlet product matched in setUpPass; clicks are ignored while it is null.
     */
    private SProduct passProduct;
    /**
     * Read once in onCreateView; when null the no-result view shows and available passes are never
     * rendered.
     */
    private SOutlet outlet;

    private void attachObservers() {
        // The loop stops at the first subscription item, so [food, pass] sets the flag false then
        // true, while [pass, food] sets it true and breaks; an empty list clears it.
        cartViewModel.getCartItemsLiveData().observe(getViewLifecycleOwner(), sProducts -> {
            if (sProducts.size() == 0) isPassAddedToCart = false;
            for (SProduct sProduct : sProducts) {
                if (sProduct.is_subscription_item()) {
                    isPassAddedToCart = true;
                    buttonBuyPass.setText("Remove Pass");
                    passProduct = sProduct;
                    break;
                } else {
                    isPassAddedToCart = false;
                }
            }
            // Restores the buy label only when the button still reads "Remove Pass", so a "Renew"
            // label set by the purchased-pass observer is not overwritten.
            if (!isPassAddedToCart && pass != null && "Remove Pass".contentEquals(buttonBuyPass.getText())) {
                buttonBuyPass.setText(String.format("Buy " + getPassName() + " @ ₹%s", pass.getPrice()));
            }
        });

        // The FAQ load is started before observing; an error or null response leaves the FAQ text
        // visibility unchanged.
        viewModel.getFaq(Constants.FAQ_PASS_ID);
        viewModel.getFaqRequestLiveData().observe(getViewLifecycleOwner(), faqRequest -> {
            if (faqRequest != null && faqRequest.getMeta() != null && !faqRequest.getMeta().isError()) {
                if (faqRequest.getFaq_types() != null && faqRequest.getFaq_types().size() > 0) {
                    faqText.setVisibility(View.VISIBLE);
                    faqs = faqRequest.getFaq_types().get(0).getFaqs();
                } else {
                    faqText.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The outlet id is stored as a string defaulting to "0"; Integer.parseInt throws
        // NumberFormatException if the stored value is not numeric.
        String outletId = AppSettings.getValue(requireContext(), "PREF_OUTLET_ID", "0");
        viewModel.loadPasses(Integer.parseInt(outletId));

        // Only the first pass is used, and its product_id is looked up in the outlet's product
        // map; without an outlet or map nothing is rendered, though progress is still turned off.
        viewModel.getAvailablePassLiveData().observe(getViewLifecycleOwner(), passes -> {
            if (passes != null && passes.size() > 0) {
                if (outlet != null && outlet.getProductMap() != null) {
                    setUpPass(passes.get(0), outlet.getProductMap().get(passes.get(0).getProduct_id()));
                    passScreenContent.setVisibility(View.VISIBLE);
                    relative_no_result.setVisibility(View.GONE);
                }
                viewModel.showProgress(false);
            } else {
                passScreenContent.setVisibility(View.GONE);
                relative_no_result.setVisibility(View.VISIBLE);
            }
        });

        // passes.size() is called directly, so this observer expects a non-null list.
        viewModel.getPurchasedPassLiveData().observe(getViewLifecycleOwner(), passes -> {
            purchasedPassInfo.setVisibility(passes.size() > 0 ? View.VISIBLE : View.GONE);
            if (passes.size() > 0) {
                // The list is persisted only when the first pass is explicitly not expired; a null
                // expired flag skips this. The cart pass id is set only if none is stored yet (0
                // or less).
                if (passes.get(0).getExpired() != null && (!passes.get(0).getExpired())) {
                    SharedPrefs.setPurchasedPassList(requireContext(), "PREF_PURCHASED_PASS", passes);
                    if (SharedPrefs.getPassId(requireContext(), "PREF_PASS_IN_CART_ID", 0) <= 0) {
                        SharedPrefs.setPassId(requireContext(), "PREF_PASS_IN_CART_ID", passes.get(0).getProduct_id());
                    }
                }

                // Uses the first word of the name, falling back to the phone number; with neither,
                // the text becomes "Welcome ."
                String customerName = "";
                if (customer.getName() != null) {
                    customerName = customer.getName().split(" ")[0];
                } else if (customer.getPhone_no() != null) {
                    customerName = customer.getPhone_no();
                }
                this.customerName.setText(String.format("Welcome %s.", customerName));

                passExpiryDate.setText(passes.get(0).getExpiry());
                int orders = passes.get(0).getOrders_left();
                // Counts above 100 read as unlimited: 150 shows "Unlimited", 100 shows "100".
                passOrdersLeft.setText(orders > 100 ? "Unlimited" : Integer.toString(orders));
                // A purchased pass dims the button to 0.3 alpha and disables clicks; the else
                // branch restores clickability but not the alpha or text.
                buttonBuyPass.setClickable(false);
                String buyPass = "Renew " + getPassName() + " @ ₹%s";
                buttonBuyPass.setText(String.format(buyPass, passes.get(0).getPrice()));
                buttonBuyPass.setAlpha((float) 0.3);
            } else {
                buttonBuyPass.setClickable(true);
            }
            viewModel.showProgress(false);
        });

        viewModel.getInternetAccessLD().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null) {
                aBoolean.booleanValue();
            }
        });

        // True shows the pass skeleton layout inside container; false hides it.
        viewModel.progress().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    showSkeletonScreen(R.layout.skeleton_box8_pass, container);
                } else {
                    hideSkeletonScreen();
                }

            }
        });
    }

    /**
     * Sets up pass data in views to be rendered on screen.
     *
     * @param pass
     */
    private void setUpPass(Pass pass, SProduct sProduct) {
        // A pass already in the cart keeps the cart's product so "Remove Pass" deletes that entry;
        // sProduct may be null when the product map lacks the pass's product id.
        if (!isPassAddedToCart) passProduct = sProduct;
        this.pass = pass;
        // The image is loaded only when the URL contains "http"; passing the old controller lets
        // the view's current controller be reused.
        if (pass.getImage_url().contains("http")) {
            imagePass.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(pass.getImage_url());
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            imageRequestBuilder.setProgressiveRenderingEnabled(true);
            imageRequestBuilder.setProgressiveRenderingEnabled(true);

            ImageRequest request = imageRequestBuilder.build();
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setImageRequest(request);
            PipelineDraweeControllerBuilder draweeController = (PipelineDraweeControllerBuilder) builder;
            draweeController.setOldController(imagePass.getController());
            DraweeController controller = draweeController.build();
            imagePass.setController(controller);
        }
        // The layout params object is changed in place without setLayoutParams, so the height
        // applies on the next layout pass.
        ViewGroup.LayoutParams layoutParams = imagePass.getLayoutParams();
        layoutParams.height = Util.getImageLayoutHeight(1.5f, 200);
        // The discounted price is shown struck through as the old price; the int cast truncates,
        // so 199.9 displays as 199. It is hidden when 0 or less.
        if (pass.getDiscounted_price() > 0) {
            String oldPrice = getString(R.string.rupee) + " " + (int) pass.getDiscounted_price();
            passDiscountedPrice.setText(oldPrice);
            passDiscountedPrice.setPaintFlags(passDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            passDiscountedPrice.setVisibility(View.GONE);
        }
        passPrice.setText(String.format("₹%s", pass.getPrice()));
        passProductName.setText(pass.getLabel());
        passProductDescription.setText(pass.getDescription());
        if (pass.getSubcategory() != null)
            passSubCategory.setText(pass.getSubcategory());

        // Skipped when the pass is in the cart so the "Remove Pass" label set by the cart observer
        // stays.
        if (!isPassAddedToCart) {
            String buyPass = "Buy " + getPassName() + " @ ₹%s";
            buttonBuyPass.setText(String.format(buyPass, pass.getPrice()));
        }
    }

    /**
     * Sends the user to login if not logged in; otherwise shows the pass content
     * or the no-result view depending on whether an outlet is saved, and loads the customer.
     */
    public void defaultConfigurations() {
        // A guest is sent to login with button_pass as the request code; customer is then left
        // unset.
        if (!Util.isUserLoggedIn(getActivity())) {
            Navigator.loginActivityForResult(getActivity(), R.id.button_pass);
        } else {
            if (outlet != null) {
                passScreenContent.setVisibility(View.VISIBLE);
                relative_no_result.setVisibility(View.GONE);
            } else {
                passScreenContent.setVisibility(View.GONE);
                relative_no_result.setVisibility(View.VISIBLE);
            }
            // customer is read here, and the purchased-pass observer uses it for the welcome text.
            customer = Util.getCustomer(requireContext());
        }
    }

    public void initializeViews() {
        // Each lookup uses the view inflated in onCreateView, so this must run after inflation.
        purchasedPassInfo = (ConstraintLayout) Util.genericView(view, R.id.purchased_pass_info);
        buttonBuyPass = (Button) Util.genericView(view, R.id.button_buy);
        browseMenu = (Button) Util.genericView(view, R.id.button_browse_menu);

        imagePass = (SimpleDraweeView) Util.genericView(view, R.id.product_image);
        passPrice = (TextView) Util.genericView(view, R.id.text_price);
        customerName = (TextView) Util.genericView(view, R.id.text_customer_welcome);
        passDiscountedPrice = (TextView) Util.genericView(view, R.id.text_slashed_price);
        passProductName = (TextView) Util.genericView(view, R.id.text_name);
        passProductDescription = (TextView) Util.genericView(view, R.id.text_description);
        passSubCategory = (TextView) Util.genericView(view, R.id.text_heading);
        passExpiryDate = (TextView) Util.genericView(view, R.id.text_expiry);
        passOrdersLeft = (TextView) Util.genericView(view, R.id.count_orders_left);
        faqText = (TextView) Util.genericView(view, R.id.text_faq);
        relative_no_result = (ConstraintLayout) Util.genericView(view, R.id.relative_no_result);
        passScreenContent = (ScrollView) Util.genericView(view, R.id.pass_content);
        container = (RelativeLayout) Util.genericView(view, R.id.container);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_faq:
                if (faqs != null && getActivity() != null) {
                    Navigator.faqQuesActivity(getActivity(), faqs);
                }
                break;

            case R.id.button_buy:
                // The click is ignored until passProduct is set; the current button label decides
                // between removing and buying.
                if (passProduct != null) {
                    if (buttonBuyPass.getText() == "Remove Pass") onPassRemove(passProduct);
                    else onPassBuy(passProduct);
                }
                break;

            case R.id.button_browse_menu:
                ((MainActivity) requireActivity()).redirectToHomeTab();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views must exist before listeners are set, outlet must be read before
        // defaultConfigurations, and observers come last because they use both.
        view = inflater.inflate(R.layout.fragment_pass, container, false);
        viewModel = new ViewModelProvider(this).get(PassFragmentViewModel.class);
        // Scoped to the activity, so the cart state is shared with other screens of the same
        // activity.
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        outlet = Util.getSavedOutlet(getActivity());
        initializeViews();
        setEventForViews();
        defaultConfigurations();
        attachObservers();
        return view;
    }

    public void onPassBuy(SProduct sProduct) {
        // Deletes the previously recorded pass product, looked up in the outlet map, so only one
        // pass is in the cart at a time; the new id is recorded even if the add below does not
        // happen.
        int productId = SharedPrefs.getPassId(requireContext(), "PREF_PASS_IN_CART_ID", 0);
        if (productId > 0 && outlet != null && outlet.getProductMap() != null && outlet.getProductMap().get(productId) != null) {
            cartViewModel.deleteProductById(Objects.requireNonNull(outlet.getProductMap().get(productId)), -1);
        }
        SharedPrefs.setPassId(requireContext(), "PREF_PASS_IN_CART_ID", sProduct.getId());

        // A product with no sizes is not added and a toast is shown; otherwise the first size is
        // selected, quantity is 1, and a comparable id is set before the cart update.
        if (sProduct.getProductSizes().size() > 0) {
            if (sProduct.getProductSizes().size() > 0) {
                sProduct.getProductSizes().get(0).setIsSelected(true);
            }
            sProduct.setQuantity(1);
            Util.setComparableID(sProduct);
            cartViewModel.updateProduct(sProduct, -1);

            // The flag is stored as the string "true".
            AppSettings.setValue(requireContext(), "PREF_SHOWMSG_CARTUPDATE", "true");

            // Linear scan for the category whose id matches the product's category_id; the name
            // stays "" if none matches. Analytics events fire only when outlet categories are
            // present.
            String categoryName = "";
            if (outlet != null && outlet.getCategories() != null) {
                for (int i = 0; i < outlet.getCategories().size(); i++) {
                    if (outlet.getCategories().get(i).getId() == sProduct.getCategory_id()) {
                        categoryName = outlet.getCategories().get(i).getName();
                        break;
                    }
                }
                // Uses the first size's price as a string, so 499.0 becomes "499.0", which several
                // trackers parse back to a double.
                String price = (sProduct.getProductSizes().size() > 0) ? sProduct.getProductSizes().get(0).getPrice() + "" : sProduct.getPrice() + "";

                FirebaseAnalyticsEvents.eventAddedToCart(((MainActivity) getActivity()).firebaseAnalytics, "1", sProduct.getLabel(), price, categoryName, sProduct.getId() + "", sProduct.getProductSizes().get(0).getLabel(), "Pass", "PassActivityEvent", "Add");
                FabricAnalytics.eventAddProduct(sProduct.getLabel(), sProduct.getId() + "", price, categoryName);
                FacebookAnalytics.eventAddedToCart(appEventsLogger, sProduct.getId() + "", categoryName, 1, price, sProduct.getLabel());
                BranchAnalyticsEvents branchAnalyticsEvents = new BranchAnalyticsEvents();
                branchAnalyticsEvents.eventAddedToCart(getContext(), String.valueOf(sProduct.getId()),
                        sProduct.getLabel(), sProduct.getProductSizes().get(0).getLabel(), categoryName,
                        Double.parseDouble(price), (double) sProduct.getQuantity(), "Pass", "PassActivityEvent");
                SingularAnalyticsEvents singularAnalyticsEvents = new SingularAnalyticsEvents();
                singularAnalyticsEvents.eventAddedToCart(String.valueOf(sProduct.getId()), sProduct.getLabel(),
                        sProduct.getProductSizes().get(0).getLabel(), categoryName,
                        Double.parseDouble(price), (double) sProduct.getQuantity(), sProduct.getBrand_name(), "Pass");
                if (getContext() != null) {
                    new CleverTapAnalyticsEvents().eventAddedToCart(new WeakReference<>(getContext()),
                            String.valueOf(sProduct.getId()), sProduct.getLabel(),
                            sProduct.getProductSizes().get(0).getLabel(), categoryName, Double.parseDouble(price),
                            (double) sProduct.getQuantity(), "Pass", sProduct.getBrand_name());
                }
            }
            // Set right away, independent of the cart observer also setting it.
            buttonBuyPass.setText("Remove Pass");

            ViewUtils.showGreenLongSnackBar(view, getString(R.string.msg_pass_applied, sProduct.getLabel()));
        } else
            Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!",
                    Toast.LENGTH_LONG);
    }

    public void onPassRemove(SProduct sProduct) {
        // Removing the pass puts the cart-pass id back to the first purchased pass's product id if
        // a purchased list was stored, or 0 otherwise.
        List<Pass> purchasedPassList = SharedPrefs.getPurchasedPassList(requireContext(), "PREF_PURCHASED_PASS", null);
        if (purchasedPassList != null && purchasedPassList.size() > 0) {
            SharedPrefs.setPassId(requireContext(), "PREF_PASS_IN_CART_ID", purchasedPassList.get(0).getProduct_id());
        } else {
            SharedPrefs.setPassId(requireContext(), "PREF_PASS_IN_CART_ID", 0);
        }
        cartViewModel.deleteProductById(sProduct, -1);

        Util.intentCreateToast(getActivity(), toast, getString(R.string.msg_pass_removed, sProduct.getLabel()), Toast.LENGTH_SHORT);

        // Restores the buy label from the loaded pass's price.
        buttonBuyPass.setText(String.format("Buy " + getPassName() + " @ ₹%s", pass.getPrice()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when either LiveData has no value yet; right after onCreateView this can start a
        // second load alongside the one from attachObservers.
        if (viewModel.getAvailablePassLiveData().getValue() == null
                || viewModel.getPurchasedPassLiveData().getValue() == null) {
            String outletId = AppSettings.getValue(requireContext(), "PREF_OUTLET_ID", "0");
            viewModel.loadPasses(Integer.parseInt(outletId));
        }
        if (getActivity() != null) {
            // Logs a screen-view event labelled "8 Pass Screen" through the activity's analytics
            // instance.
            Util.behaviourAnalytics(((MainActivity) getActivity()).firebaseAnalytics,
                    Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, "8 Pass Screen");
        }
    }

    public void setEventForViews() {
        // Only these three views are listened to; onClick handles them by id.
        browseMenu.setOnClickListener(this);
        buttonBuyPass.setOnClickListener(this);
        faqText.setOnClickListener(this);
    }

    /**
     * Returns the fixed word used in the buy, renew and restore labels, so all of them read
     * "Pass".
     */
    private String getPassName() {
        return "Pass";
    }
}
