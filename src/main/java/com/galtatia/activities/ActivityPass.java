/*
 * Shows the saved outlet's passes in two collapsible lists, "available" and "purchased", and lets
 * the user put one pass in the cart or take it out. onCreate looks up views, wires click
 * listeners, subscribes to the view model's LiveData and then applies the initial view states, in
 * that order. Each pass list that arrives is matched by product id to the outlet's product map,
 * and the result feeds a PassProfileRecycleAdapter. The preference "PREF_PASS_IN_CART_ID" holds
 * the product id of the pass in the cart, so buying a new pass first removes the one recorded
 * there.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.adapters.PassProfileRecycleAdapter;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.faq.FaqRequest;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;
import com.galtatia.viewmodels.ActivityPassViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityPass extends Hilt_ActivityPass
        implements View.OnClickListener, PassProfileRecycleAdapter.PassProfileListener {

    private final String TAG = LogUtils.makeLogTag(ActivityPass.class.getSimpleName());
    private Toolbar toolbar;
    private LinearLayout button_back;
    private ImageView button_back_icon;
    private LinearLayout button_faq;
    private ImageView button_faq_icon;
    private LinearLayout button_faq_to_make_invisible;
    private TextView text_title;
    private RelativeLayout relative_progress;
    private RecyclerView list_available_passes;
    private RecyclerView list_purchased_passes;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.LayoutManager layoutManager_all;
    private Toast toast;
    private ActivityPassViewModel viewModel;
    /**
     * Raw pass lists exactly as the view model last delivered them; they may be null.
     */
    private ArrayList<Pass> all_passes, purchased_passes;
    /**
     * Kept parallel to the pass lists by index, with null where a pass has no product; each stays
     * null while the outlet or its product map is missing.
     */
    private ArrayList<SProduct> all_passes_products, purchased_passes_products;
    private RelativeLayout relative_no_result;
    private ImageView image_available_arrow;
    private ImageView image_purchased_arrow;
    private TextView text_purchased;
    private TextView text_available;
    /**
     * True while the purchased list is expanded and the available list is collapsed.
     */
    private boolean isPurchasedVisible = false;
    private RelativeLayout relative_no_purchased_pass;
    private RelativeLayout relative_no_available_pass;
    private CoordinatorLayout coordinatorLayout;
    private Customer customer;
    private SOutlet outlet;
    private CartViewModel cartViewModel;
    private FaqRequest faqRequest;
    /**
     * Stays null until a FAQ response without an error arrives, so the FAQ button does nothing
     * before then.
     */
    private ArrayList<Faq> faqs = null;
    private RelativeLayout relative_available_passes;
    private RelativeLayout relative_purchased_passes;
    private PassProfileRecycleAdapter available_adapter;
    private PassProfileRecycleAdapter purchased_adapter;
    private LinearLayout linear_pass;

    private void attachObservers() {

        // Only null is guarded here; no view changes with the value.
        viewModel.getInternetAccessLD().observe(this, hasAccess -> {
            if (hasAccess != null) {
                hasAccess.booleanValue();
            }
        });

        viewModel.getAuthorizedLD().observe(this, isAuthorized -> {
            // A null value is ignored, and only an explicit false sends the user to login, with
            // R.id.button_pass as the request code, and closes this screen.
            if (isAuthorized != null && !isAuthorized) {
                Navigator.loginActivityForResult(this, R.id.button_pass);
                finish();
            }
        });

        viewModel.progress().observe(this, show -> {
            if (show != null) {
                if (show)
                    relative_progress.setVisibility(View.VISIBLE);
                else
                    relative_progress.setVisibility(View.GONE);
            }
        });
        // The request is sent before the observer is added; LiveData delivers the result once the
        // activity is started.
        viewModel.getFaq(Constants.FAQ_PASS_ID);
        viewModel.getFaqRequestLiveData().observe(this, faqRequest -> {
            if (faqRequest != null && faqRequest.getMeta() != null
                    && !faqRequest.getMeta().isError()) {
                if (faqRequest.getFaq_types() != null && faqRequest.getFaq_types().size() > 0) {
                    button_faq.setVisibility(View.VISIBLE);
                    // Only the first FAQ type's entries are kept, and the FAQ button shows only
                    // when at least one type exists.
                    faqs = faqRequest.getFaq_types().get(0).getFaqs();
                }

            }
            // The spinner is hidden whether or not the FAQ call succeeded.
            viewModel.showProgress(false);
        });


        // The stored outlet id is text and defaults to "0", which is parsed into the int the pass
        // request needs.
        String outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "0");
        viewModel.getPasses(Integer.parseInt(outletId));
        viewModel.getAvailablePassLiveData().observe(this, passes -> {
            this.all_passes = passes;
            if (passes != null) {
                if (outlet != null && outlet.getProductMap() != null) {
                    all_passes_products = new ArrayList<>();
                    for (Pass p : passes) {
                        // A null pass or a non-positive product id adds null, so indices still
                        // line up; passes [A(id 12), B(id 0)] give products [map.get(12), null].
                        if (p != null && p.getProduct_id() > 0)
                            all_passes_products.add(outlet.getProductMap().get(p.getProduct_id()));
                        else
                            all_passes_products.add(null);
                    }
                }
            }
            // A new adapter is built on every delivery, even a null list, and shown at once, so
            // the available list starts expanded.
            available_adapter = new PassProfileRecycleAdapter(passes, all_passes_products, this, false);
            list_available_passes.setAdapter(available_adapter);
            image_available_arrow.setImageResource(R.drawable.ic_arrow_downside_white);
            linear_pass.setVisibility(View.VISIBLE);
        });

        viewModel.getPurchasedPassLD().observe(this, passes -> {
            this.purchased_passes = passes;
            if (passes != null) {
                if (outlet != null && outlet.getProductMap() != null) {
                    purchased_passes_products = new ArrayList<>();
                    for (Pass p : passes) {
                        if (p != null && p.getProduct_id() > 0)
                            purchased_passes_products.add(outlet.getProductMap().get(p.getProduct_id()));
                        else
                            purchased_passes_products.add(null);
                    }
                }
            }
            // Resetting to false means the next header tap expands the purchased list.
            isPurchasedVisible = false;
            // The list is cached and the cart pass id set only when the first pass reports expired
            // as false; a null expired flag skips this.
            if (passes != null && passes.size() > 0 && passes.get(0).getExpired() != null && !passes.get(0).getExpired()) {
                SharedPrefs.setPurchasedPassList(this, "PREF_PURCHASED_PASS", passes);
                // An existing cart pass id is kept; only when none is stored (0 or less) does the
                // first purchased pass become the cart pass.
                if (SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0) <= 0) {
                    SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", passes.get(0).getProduct_id());
                }
            }

            // This adapter is only attached later, when the purchased section is expanded.
            purchased_adapter = new PassProfileRecycleAdapter(passes, purchased_passes_products, this, true);
        });


    }

    /**
     * Only one list is visible at a time: collapsing is done by removing a list's adapter, and the
     * arrows swap to show which section is open.
     */
    private void expandCollapseRecycleView() {
        if (isPurchasedVisible) {
            isPurchasedVisible = false;
            image_purchased_arrow.setImageResource(R.drawable.ic_arrow_upside_white);
            image_available_arrow.setImageResource(R.drawable.ic_arrow_downside_white);

            list_purchased_passes.setAdapter(null);
            list_available_passes.setAdapter(available_adapter);

            relative_no_purchased_pass.setVisibility(View.GONE);
            // The empty notice for the section being opened shows only when its list is null or
            // empty; the other section's notice is always hidden.
            if (all_passes == null || all_passes.size() == 0)
                relative_no_available_pass.setVisibility(View.VISIBLE);
        } else {
            isPurchasedVisible = true;
            image_available_arrow.setImageResource(R.drawable.ic_arrow_upside_white);
            image_purchased_arrow.setImageResource(R.drawable.ic_arrow_downside_white);

            list_available_passes.setAdapter(null);
            list_purchased_passes.setAdapter(purchased_adapter);

            relative_no_available_pass.setVisibility(View.GONE);
            if (purchased_passes == null || purchased_passes.size() == 0)
                relative_no_purchased_pass.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Title display is turned off because the toolbar layout has its own title text view.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Runs after attachObservers, but LiveData does not deliver before the activity starts, so
     * these first states are set before any data arrives.
     */
    @Override
    public void defaultConfigurations() {
        mLayoutManager = new LinearLayoutManager(this);
        layoutManager_all = new LinearLayoutManager(this);
        list_available_passes.setLayoutManager(layoutManager_all);
        list_available_passes.setItemAnimator(new DefaultItemAnimator());

        list_purchased_passes.setLayoutManager(mLayoutManager);
        list_purchased_passes.setItemAnimator(new DefaultItemAnimator());

        // Nested scrolling is turned off for both lists, so they scroll along with their parent
        // layout.
        ViewCompat.setNestedScrollingEnabled(list_available_passes, false);
        ViewCompat.setNestedScrollingEnabled(list_purchased_passes, false);

        // Hidden until a FAQ response with at least one type makes it visible.
        button_faq.setVisibility(View.GONE);
        button_back_icon.setImageResource(R.drawable.ic_back_arrow);

        // With an outlet, the spinner shows until data arrives; with no saved outlet, the
        // no-result view shows and no spinner appears.
        if (outlet != null) {
            relative_progress.setVisibility(View.VISIBLE);
        } else {
            relative_progress.setVisibility(View.GONE);
            relative_no_result.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run before setEventForViews, attachObservers and defaultConfigurations, since all three
     * use the views found here.
     */
    @Override
    public void initializeViews() {
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        button_faq = Util.genericView(toolbar, R.id.button_call_delivery_boy);
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon);
        // The toolbar's refresh button is not used on this screen.
        button_faq_to_make_invisible = Util.genericView(toolbar, R.id.button_refresh);
        button_faq_to_make_invisible.setVisibility(View.GONE);
        // The toolbar's delivery-call button is reused as the FAQ button, with a help icon.
        button_faq_icon = Util.genericView(toolbar, R.id.button_call_delivery_boy_icon);
        button_faq_icon.setImageResource(R.drawable.ic_help_support);

        text_title.setText(getString(R.string.title_pass));

        linear_pass = Util.genericView(this, R.id.linear_pass);

        relative_progress = Util.genericView(this, R.id.relative_progress);
        relative_available_passes = Util.genericView(this, R.id.relative_available_passes);
        relative_purchased_passes = Util.genericView(this, R.id.relative_purchased_passes);

        list_available_passes = Util.genericView(this, R.id.list_available_passes);
        list_purchased_passes = Util.genericView(this, R.id.list_purchased_passes);

        relative_no_result = Util.genericView(this, R.id.relative_no_result);
        image_available_arrow = Util.genericView(this, R.id.image_available_arrow);
        image_purchased_arrow = Util.genericView(this, R.id.image_purchased_arrow);
        text_purchased = Util.genericView(this, R.id.text_purchased);
        text_available = Util.genericView(this, R.id.text_available);

        relative_no_purchased_pass = Util.genericView(this, R.id.relative_no_purchased_pass);
        relative_no_available_pass = Util.genericView(this, R.id.relative_no_available_pass);
        coordinatorLayout = Util.genericView(this, R.id.coordinate_layout);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation mirrors the slide-in set in onCreate.
        overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.relative_purchased_passes:
            // Tapping either section header toggles between the two sections.
            case R.id.relative_available_passes:
                expandCollapseRecycleView();
                break;
            case R.id.button_call_delivery_boy:
                // The tap is ignored until FAQs have loaded.
                if (faqs != null) {
                    Navigator.faqQuesActivity(this, faqs);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        viewModel = new ViewModelProvider(this).get(ActivityPassViewModel.class);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        cartViewModel.getCartItemCount().observe(this, integer -> {
        });
        customer = Util.getCustomer(this);
        outlet = Util.getSavedOutlet(this);

        initializeViews();
        setEventForViews();
        attachObservers();
        defaultConfigurations();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN,
                getString(R.string.title_pass));
    }

    /**
     * The pass recorded as in the cart is removed first, and only if the outlet's product map
     * still has it, so the cart holds one pass at a time.
     */
    @Override
    public void onPassBuy(SProduct product) {
        int passIdInCart = SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0);
        if (passIdInCart > 0 && outlet != null && outlet.getProductMap() != null &&
                outlet.getProductMap().get(passIdInCart) != null) {
            cartViewModel.deleteProductById(Objects.requireNonNull(outlet.getProductMap().get(passIdInCart)), -1);
        }
        // The new id is stored before the size check, whatever that check finds.
        SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", product.getId());

        // A pass with no sizes cannot go into the cart and gets an error toast; otherwise its
        // first size is selected, quantity is set to 1 and a comparable id is set before the cart
        // update.
        if (product.getProductSizes().size() > 0) {
            if (product.getProductSizes().size() > 0) {
                product.getProductSizes().get(0).setIsSelected(true);
            }
            product.setQuantity(1);
            Util.setComparableID(product);
            cartViewModel.updateProduct(product, -1);

            // The "true" flag is stored as a string setting.
            AppSettings.setValue(this, "PREF_SHOWMSG_CARTUPDATE", "true");

            String category = "";
            // Analytics are sent only when the outlet has categories; the category name stays ""
            // when no id matches the product's category.
            if (outlet != null && outlet.getCategories() != null) {
                for (int i = 0; i < outlet.getCategories().size(); i++) {
                    if (outlet.getCategories().get(i).getId() == product.getCategory_id()) {
                        category = outlet.getCategories().get(i).getName();
                        break;
                    }
                }

                String price = "" + product.getPrice();
                // Quantity is reported as "1", matching the quantity set above.
                FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics, "1", product.getLabel(), price, category, "" + product.getId(), product.getProductSizes().get(0).getLabel(), "Pass", "PassActivityEvent", "Add");
                FabricAnalytics.eventAddProduct(product.getLabel(), "" + product.getId(), price, category);
                FacebookAnalytics.eventAddedToCart(appEventsLogger, "" + product.getId(), category, 1, price, product.getLabel());
            }

            ViewUtils.showGreenLongSnackBar(coordinatorLayout, getString(R.string.msg_pass_applied, product.getLabel()));
        } else {
            Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onPassRemove(SProduct product) {
        // The pass is removed from the cart by its comparable ids.
        cartViewModel.deleteProductVariant(product.getComparableIds(), -1);
        // The cart pass id falls back to the first cached purchased pass, or to 0 when none are
        // cached, so a later buy will not try to delete an absent item.
        List<Pass> passList = SharedPrefs.getPurchasedPassList(this, "PREF_PURCHASED_PASS", null);

        if (passList != null && passList.size() > 0) {
            SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", passList.get(0).getProduct_id());
        } else {
            SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", 0);
        }
        Util.intentCreateToast(this, toast, getString(R.string.msg_pass_removed, product.getLabel()), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Fonts are applied after creation, once the views have been looked up.
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this,text_purchased,"Bold");
        FontUtils.setCustomFont(this,text_available,"Bold");
    }

    /**
     * Both section headers share the one click handler.
     */
    @Override
    public void setEventForViews() {
        button_back.setOnClickListener(this);
        relative_purchased_passes.setOnClickListener(this);
        relative_available_passes.setOnClickListener(this);
        button_faq.setOnClickListener(this);
    }
}
