/*
 * Shows the cart as a grouped list in which products are bucketed by brand. Each brand gets a
 * header row, followed by its product rows unless the group is collapsed. A flat adapter position
 * is mapped onto these groups by walking brandWiseProductsMap in its iteration order, and
 * getItemCount caches the header positions in brandItemPositions behind the shouldUpdateCount
 * flag. Product rows work out their own price, marked price and sold-out text, using pass prices
 * when a pass id is stored in preferences. Quantity, removal, customization and sampling actions
 * go to the listener, and the caller then reports the price change back through
 * updateTempBrandWiseProduct so the brand header totals stay in step.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Uses two row types on one RecyclerView, so the generic ViewHolder is the base type and
 * onBindViewHolder tells the concrete holder classes apart with instanceof.
 */
public class ProductCartRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = LogUtils.makeLogTag(ProductCartRecycleAdapter.class.getSimpleName());
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than PRODUCT_VIEW inflates a brand header.
     */
    private static final int PRODUCT_VIEW = 1;
    private static final int BRAND_VIEW = 2;

    /**
     * Set from the parent in onCreateViewHolder and used for strings, fonts, typefaces and toasts
     * while binding, so it stays null until the first holder is created.
     */
    private Context context;
    /**
     * Context passed to the constructor; the decrement handler for pass products writes the
     * pass-in-cart preference through it.
     */
    private Context mContext;
    /**
     * Brand groups keyed by brand name. Its values() iteration order is the on-screen order of the
     * groups, so getItemCount, getItemViewType and getProductByPosition must all walk it without
     * the map changing in between.
     */
    private HashMap<String, BrandWiseProducts> brandWiseProductsMap;
    /**
     * Maps the adapter position of each brand header to its group and is rebuilt by getItemCount.
     * With group A expanded holding 2 products and group B collapsed, it holds 0 for A and 3 for
     * B.
     */
    private HashMap<Integer, ProductCartRecycleAdapter.BrandWiseProducts> brandItemPositions;
    /**
     * Dirty flag: when it is true, the next getItemCount call rebuilds brandItemPositions and
     * itemCount. It is set after regrouping, after a collapse toggle and after a quantity update.
     */
    private boolean shouldUpdateCount = true;
    /**
     * Row count cached by getItemCount, covering headers plus the product rows of expanded groups.
     */
    private int itemCount = 0;
    /**
     * Group of the product most recently incremented or decremented. It is kept so that
     * updateTempBrandWiseProduct can adjust that header's totals after the listener has applied
     * the change.
     */
    private BrandWiseProducts tempBrandWiseProduct;
    /**
     * Product id of the pass in the cart, read once in the constructor. A value of 0 means no
     * pass; any positive value makes selected sizes use their matching subscription price.
     */
    private int passId = 0;
    /**
     * Receives every action that changes the cart; the adapter itself never edits a product's
     * quantity.
     */
    private final ProductCartRecycleAdapterListener listener;

    /**
     * Reads the stored pass id before grouping, because each BrandWiseProducts uses it to compute
     * its brand total.
     */
    public ProductCartRecycleAdapter(List<SProduct> productList,
                                     ProductCartRecycleAdapterListener listener, Context context) {
        this.listener = listener;
        this.mContext = context;
        passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0);
        setHashMapWithProducts(productList);
    }

    /**
     * Fills the name, description, price, marked price and sold-out message of a regular product
     * row, and returns false if any selected customization is non-veg. Only selected sizes and
     * selected customizations count, and both sums are multiplied by the quantity at the end.
     * Example: size price 200, marked 250, pass price 180, one customization at 30 with no marked
     * price, quantity 2 gives a total of (180 + 30) × 2 = 420. The marked total is (250 + 30) × 2
     * = 560, shown struck through.
     */
    private boolean getProductDetails(SProduct product, CartProductViewHolder holder) {
        String desc;
        StringBuilder tempDesc = new StringBuilder();
        Integer total = 0;
        Integer totalMarked = 0;
        boolean isVeg = true;
        for (SProductSize productSize : product.getProductSizes()) {
            if (productSize.isSelected()) {
                // name
                desc = productSize.getDescription();
                // An empty description falls back to the size label, and a null label is shown as
                // empty text.
                if (desc.length() > 0) {
                    holder.text_name.setText(productSize.getDescription().trim());
                } else {
                    holder.text_name.setText((productSize.getLabel() == null ? "" : productSize.getLabel()).trim());
                }


                // The size label starts the description only when the product has several sizes to
                // choose from; with a single size nothing is added here.
                if (product.getProductSizes().size() > 1) {
                    tempDesc.append((productSize.getLabel() == null ? "" : productSize.getLabel()));
                }
                //marked total
                totalMarked = totalMarked + (productSize.getMarked_price() > 0 ? productSize.getMarked_price() : productSize.getPrice());
                //pass Item Selected
                if (!productSize.is_subscription_item() && passId > 0) {

                    // check if this size have any subscription price
                    if(productSize.getPrices() == null || productSize.getPrices().getSubscription_prices() == null || productSize.getPrices().getSubscription_prices().size() <= 0) {
                        // A size with no subscription prices keeps its normal price even when a
                        // pass is in the cart.
                        total = total + productSize.getPrice();
                    } else {
                        // Adds the subscription price whose product id equals passId, cast to int,
                        // or the normal price when none matches. Sizes that are themselves
                        // subscription items, or a passId of 0, take the normal price in the else
                        // branch below.
                        boolean passFound = false;
                        for(SubscriptionPrices subscriptionPrices : productSize.getPrices().getSubscription_prices()) {
                            if (subscriptionPrices.getProduct_id() == passId) {
                                passFound = true;
                                total += (int) subscriptionPrices.getPrice();
                                break;
                            }
                        }
                        if(!passFound){
                            total = total + productSize.getPrice();
                        }
                    }

                } else {
                    total = total + productSize.getPrice();
                }

                // Customization prices are added at face value and never pass-adjusted. For the
                // marked total, a customization's marked price is used only when it is above zero;
                // otherwise its normal price is used.
                if (productSize.getProductCustomizationTypes() != null
                        && productSize.getProductCustomizationTypes().size() > 0) {
                    for (SProductCustomizationType sProductCustomizationType : productSize.getProductCustomizationTypes()) {

                        for (SProductCustomization productCustomization : sProductCustomizationType.getProductCustomizations()) {
                            if(productCustomization.isSelected()) {
                                // isVeg only ever changes from true to false, so a single non-veg
                                // selected customization marks the whole row non-veg.
                                if (!productCustomization.isVeg()) {
                                    isVeg = productCustomization.isVeg();
                                }
                                total = total + productCustomization.getPrice();
                                totalMarked = totalMarked + (productCustomization.getMarked_price() > 0 ? productCustomization.getMarked_price() : productCustomization.getPrice());
                                // Labels are comma-joined after any size label. For example, size
                                // label Large with customizations Cheese and Olives gives "Large,
                                // Cheese, Olives".
                                if (tempDesc.toString().isEmpty()) {
                                    tempDesc.append(productCustomization.getLabel());
                                } else {
                                    tempDesc.append(", ");
                                    tempDesc.append(productCustomization.getLabel());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both sums are per unit until here; a quantity of 0 turns both into 0.
        total = total * product.getQuantity();
        totalMarked = totalMarked * product.getQuantity();
        holder.text_description.setText(tempDesc.toString());
        holder.text_price.setText(Integer.toString(total));
        holder.text_price.setTag(Integer.toString(total));
        // The boxed Integers are compared with equals because == would compare object identity.
        // The marked price is shown struck through only when it differs from the total, and in
        // either case its tag holds the amount.
        if (!total.equals(totalMarked)) {

            holder.text_marked_price.setText(context.getString(R.string.rupee) + " " + totalMarked);
            holder.text_marked_price.setTag(String.valueOf(totalMarked));
            holder.text_marked_price.setVisibility(View.VISIBLE);
            holder.text_marked_price
                    .setPaintFlags(holder.text_marked_price.getPaintFlags() |
                            Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.text_marked_price.setVisibility(View.GONE);
            holder.text_marked_price.setTag(String.valueOf(total));
        }

        // A sold-out notice appears only when the unavailable record has a non-empty name.
        // Otherwise the error layout is hidden, so a recycled row does not keep an earlier
        // message.
        if (product.getUnavailable_items() != null && product.getUnavailable_items().getName() != null && !product.getUnavailable_items().getName().isEmpty()) {

            LogUtils.verbose(TAG, product.getUnavailable_items().getName());
            StringBuilder unAvailableItems = new StringBuilder();
            if(product.getUnavailable_items().getCustomizations() != null && !product.getUnavailable_items().getCustomizations().isEmpty()){
                for(String customization: product.getUnavailable_items().getCustomizations()){
                    if(unAvailableItems.length() > 0){
                        unAvailableItems.append(", ");
                    }
                    unAvailableItems.append(customization);
                }
            }
            // For type customization, in any letter case, the sold-out names are listed, with
            // "are" used when the joined text contains a comma. So [Cheese, Olives] gives "Cheese,
            // Olives are sold out." and [Cheese] gives "Cheese is sold out.". Any other type gives
            // the generic item message.
            String error_message = product.getUnavailable_items().getType().equalsIgnoreCase("customization")
                  ? unAvailableItems + (unAvailableItems.toString().contains(",") ? " are sold out." : " is sold out.")
                  : "Item is sold out.";

            holder.text_error_message.setText(error_message);
            holder.layout_error_message.setVisibility(View.VISIBLE);

            LogUtils.verbose(TAG, String.valueOf(product.getUnavailable_items().getCustomizations()));

        } else {
            holder.layout_error_message.setVisibility(View.GONE);
            LogUtils.verbose(TAG, " product.getUnavailable_items().getName() ");
        }

        return isVeg;
    }

    /**
     * True when any size, selected or not, has menu item type fi, compared case-insensitively;
     * sizes with no type are skipped.
     */
    private boolean isFreeItem(SProduct product) {
        for (SProductSize productSize : product.getProductSizes()) {
            if (productSize.getMenu_item_type() == null) continue;
            if (productSize.getMenu_item_type().equalsIgnoreCase(ProductCartRecycleAdapter.ItemType.FREE.getItemType()))
                return true;
        }
        return false;
    }

    /**
     * Free items get no add/remove button. Other sampling items show the add label at quantity 0
     * and the remove label otherwise, both upper-cased from string resources.
     */
    private void setupAddRemoveButtonsForSamplingItems(SProduct product, CustomTextView add_remove_freebie_button) {
        if (isFreeItem(product)) {
            add_remove_freebie_button.setVisibility(View.GONE);
        } else {
            add_remove_freebie_button.setVisibility(View.VISIBLE);
            if (product.getQuantity() == 0) {
                add_remove_freebie_button.setText(context.getString(R.string.button_text_add).toUpperCase());
            } else {
                add_remove_freebie_button.setText(context.getString(R.string.remove).toUpperCase());
            }
        }
    }

    /**
     * Free items show only the hamper icon. Otherwise the item type decides: the freebie type
     * shows the veg or non-veg icon according to product.isVeg(), and the sampling type shows the
     * hamper. A null or any other item type leaves the icons as they were.
     */
    private void setupFreeSamplingIcons(SProduct product, ImageView freebie_image_veg, ImageView
            freebie_image_nonveg, ImageView freebie_hamper_icon) {
        if (isFreeItem(product)) {
            toggleVisibilityofIcons(freebie_image_veg, freebie_image_nonveg,
                    freebie_hamper_icon, new boolean[]{false, false, true});
        } else {
            if (product.getItem_type() != null) {
                if (product.getItem_type().equals(context.getString(R.string.freebie))) {
                    if (product.isVeg()) {
                        // ITEM-TYPE ->Freebie, VEG ,NON-VEG
                        toggleVisibilityofIcons(freebie_image_veg, freebie_image_nonveg,
                                freebie_hamper_icon, new boolean[]{true, false, false});

                    } else {
                        // ITEM-TYPE ->Freebie, VEG, NON-VEG
                        toggleVisibilityofIcons(freebie_image_veg, freebie_image_nonveg,
                                freebie_hamper_icon, new boolean[]{false, true, false});
                    }
                } else if (product.getItem_type().equals(context.getString(R.string.sampling))) {
                    toggleVisibilityofIcons(freebie_image_veg, freebie_image_nonveg,
                            freebie_hamper_icon, new boolean[]{false, false, true});
                }
            }
        }
    }

    /**
     * Asks for confirmation and calls onProductRemoveReq with the same product and position only
     * on the positive action. Cancel does nothing, so the cart stays unchanged.
     */
    private void showDialogForRemove(final SProduct product, final int position) {

        SpannableStringBuilder word1 = new SpannableStringBuilder("Do you want to remove " + product.getLabel() + " from your cart?");

        // The typefaces are loaded from assets only to read their style flags, which the
        // StyleSpans then apply.
        Typeface robotoBold = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Bold"));
        Typeface robotoLight = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Light"));

        StyleSpan bold = new StyleSpan(robotoBold.getStyle());
        StyleSpan light = new StyleSpan(robotoLight.getStyle());

        // 22 is the length of the prefix "Do you want to remove ", so the bold span starts at the
        // first character of the label and ends right after it.
        word1.setSpan(light, 0, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        word1.setSpan(bold, 22, 22 + product.getLabel().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        word1.setSpan(light, product.getLabel().length(), word1.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        new AlertDialogBox.Builder()
                .setTitle(word1)
                .setTextNegativeAction(context.getString(R.string.button_text_cancel))
                .setTextPositiveAction(context.getString(R.string.msg_remove))
                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        listener.onProductRemoveReq(product, position);

                    }

                    @Override
                    public void onNegativeActionAlert() {
                    }
                }).setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold").buildDialog(context);

    }

    /**
     * The array must hold at least three flags, in the order veg, non-veg, hamper. Each true flag
     * makes its view VISIBLE and each false flag makes it GONE.
     */
    private void toggleVisibilityofIcons(View freebie_image_veg, View freebie_image_nonveg,
                                         View freebie_hamper_icon, boolean[] visibility) {
        if (visibility[0])
            freebie_image_veg.setVisibility(View.VISIBLE);
        else
            freebie_image_veg.setVisibility(View.GONE);

        if (visibility[1])
            freebie_image_nonveg.setVisibility(View.VISIBLE);
        else
            freebie_image_nonveg.setVisibility(View.GONE);

        if (visibility[2])
            freebie_hamper_icon.setVisibility(View.VISIBLE);
        else
            freebie_hamper_icon.setVisibility(View.GONE);
    }

    /**
     * Called from the freebie button in CartProductViewHolder; the listener applies the change to
     * the cart.
     */
    public void addSamplingItem(SProduct sProduct) {
        listener.onSamplingIncrement(sProduct);
    }

    /**
     * Bound to rl_customize only for products that offer customization.
     */
    public void clickView(SProduct product) {
        listener.onRedirectToProductCustomize(product);
    }

    /**
     * Reads the current quantity from the row's quantity text rather than from the product, and
     * records the brand group for the later updateTempBrandWiseProduct call. menuID is the adapter
     * position. A quantity above 1 is decremented through the listener. A quantity of 1 or less,
     * including a null holder where currQty stays 0, asks to remove the product instead.
     */
    public void decrement(CartProductViewHolder productCartHolder, int menuID, SProduct product) {
        LogUtils.debug("CartListAdapter", "Position-" + menuID);
        int currQty = 0;
        if (productCartHolder != null) {
            currQty = Integer.parseInt(productCartHolder.text_nos.getText().toString());
            tempBrandWiseProduct = brandWiseProductsMap.get(product.getBrand_name());
        }
        if (currQty > 1)
            listener.onProductDecrement(product, menuID);
        else {
            showDialogForRemove(product, menuID);
        }
    }

    /**
     * Linear scan of the header map built by getItemCount, so that method must have run first;
     * returns -1 when no header has this brand name.
     */
    public int getBrandItemPosition(String brandName) {
        for (Map.Entry<Integer, ProductCartRecycleAdapter.BrandWiseProducts> productsItem : brandItemPositions.entrySet()) {
            if (productsItem.getValue().brandName.equals(brandName)) {
                return productsItem.getKey();
            }
        }
        return -1;
    }

    /**
     * Rebuilds the header positions only when the dirty flag is set. Each group takes one header
     * row plus its product rows unless it is collapsed. Example: A expanded with 2 products, B
     * collapsed and C expanded with 1 product give headers at 0, 3 and 4 and a count of 6.
     */
    @Override
    public int getItemCount() {
        if (shouldUpdateCount) {
            brandItemPositions = new HashMap<>();
            int position = 0;
            for (BrandWiseProducts brandWiseProduct : brandWiseProductsMap.values()) {
                brandItemPositions.put(position, brandWiseProduct);
                position = position + 1;
                if (!brandWiseProduct.isCollapsed) {
                    position = position + brandWiseProduct.productList.size();
                }
            }
            shouldUpdateCount = false;
            itemCount = position;
        }
        return itemCount;
    }

    /**
     * Walks the groups in the same order as getItemCount, keeping lastIndex as the last position
     * used so far; the position one past it is a header. With the groups above, position 3 passes
     * A (lastIndex 2) and matches B's header. Position 5 passes A and B (lastIndex 3), is not C's
     * header at 4, and lies within C's range ending at 5, so it is a product.
     */
    @Override
    public int getItemViewType(int position) {
        int lastIndex = -1;
        for (BrandWiseProducts brandWiseProduct : brandWiseProductsMap.values()) {
            if (position == lastIndex + 1) {
                return BRAND_VIEW;
            }
            if (brandWiseProduct.isCollapsed) {
                lastIndex = lastIndex + 1;
            } else {
                lastIndex = lastIndex + brandWiseProduct.productList.size() + 1;
                if (position <= lastIndex) {
                    return PRODUCT_VIEW;
                }
            }
        }
        // Positions beyond every group fall back to the header type.
        return BRAND_VIEW;
    }

    /**
     * Maps an adapter position to the product in its group, or returns null if the position lies
     * in no expanded group. Callers pass only product positions, because the header of an expanded
     * group also satisfies position <= lastIndex.
     */
    public SProduct getProductByPosition(int position) {
        int lastIndex = -1;
        for (BrandWiseProducts brandWiseProduct : brandWiseProductsMap.values()) {

            if (brandWiseProduct.isCollapsed) {
                lastIndex = lastIndex + 1;
            } else {
                lastIndex = lastIndex + brandWiseProduct.productList.size() + 1;
                if (position <= lastIndex) {
                    int pCount = brandWiseProduct.productList.size();
                    // Converts the position into an index within the group, where lastIndex is the
                    // group's last row. Position 5 in C (1 product, lastIndex 5) gives 5 + 1 - 5 -
                    // 1 = 0, and position 2 in A (2 products, lastIndex 2) gives 1.
                    int newpos = position + pCount - lastIndex - 1;
                    return brandWiseProduct.productList.get(newpos);
                }
            }
        }
        return null;
    }

    /**
     * Records the product's brand group for updateTempBrandWiseProduct, then passes the increment
     * and its adapter position to the listener.
     */
    public void increment(SProduct productCartHolder, int position) {
        tempBrandWiseProduct = brandWiseProductsMap.get(productCartHolder.getBrand_name());
        listener.onProductIncrement(productCartHolder, position);
    }

    /**
     * Binds either a brand header or a product row. Product rows split further into the
     * freebie/sampling layout and the regular layout.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, int position) {

        if (mHolder instanceof ProductCartRecycleAdapter.BrandTitleViewHolder) {
            ProductCartRecycleAdapter.BrandTitleViewHolder holder = (ProductCartRecycleAdapter.BrandTitleViewHolder) mHolder;
            // Header groups are looked up by position in brandItemPositions, so getItemCount must
            // already have rebuilt it for the current layout. A position that is not a header
            // finds null, and nothing is bound.
            ProductCartRecycleAdapter.BrandWiseProducts brandWiseProducts = brandItemPositions.get(position);
            if (brandWiseProducts != null) {
                // With only one brand in the cart, the name, totals and arrow are hidden, leaving
                // just the time notice. With several brands, each header shows its item count and
                // total price.
                if (brandItemPositions.size() == 1) {
                    ((ProductCartRecycleAdapter.BrandTitleViewHolder) mHolder).brandName.setVisibility(View.GONE);
                    ((ProductCartRecycleAdapter.BrandTitleViewHolder) mHolder).priceAndItems.setVisibility(View.GONE);
                    ((ProductCartRecycleAdapter.BrandTitleViewHolder) mHolder).arrow.setVisibility(View.GONE);
                } else if (brandItemPositions.size() > 1) {
                    ((ProductCartRecycleAdapter.BrandTitleViewHolder) mHolder).brandName.setText(brandWiseProducts.brandName);
                    // noOfProducts is the sum of quantities and chooses between Items and Item: 1
                    // gives "1 Item" and 3 gives "3 Items".
                    if (brandWiseProducts.noOfProducts > 1) {
                        ((ProductCartRecycleAdapter.BrandTitleViewHolder) mHolder).priceAndItems.setText(brandWiseProducts.noOfProducts + " Items   |".concat("   \u20B9 " + brandWiseProducts.totalPrice));
                    } else {
                        ((ProductCartRecycleAdapter.BrandTitleViewHolder) mHolder).priceAndItems.setText(brandWiseProducts.noOfProducts + " Item   |".concat("   \u20B9 " + brandWiseProducts.totalPrice));
                    }
                    ((ProductCartRecycleAdapter.BrandTitleViewHolder) mHolder).arrow.setOnClickListener(view -> {
                        // Sets the dirty flag before notifying, so the RecyclerView's next
                        // getItemCount sees the new row count. The group's product rows are
                        // removed or inserted right after the header, at the position it was bound
                        // at.
                        brandWiseProducts.isCollapsed = !brandWiseProducts.isCollapsed;
                        shouldUpdateCount = true;
                        if (brandWiseProducts.isCollapsed) {
                            holder.arrow.setImageResource(R.drawable.ic_cart_drop_down);
                            notifyItemRangeRemoved(position + 1, brandWiseProducts.productList.size());
                        } else {
                            notifyItemRangeInserted(position + 1, brandWiseProducts.productList.size());
                            holder.arrow.setImageResource(R.drawable.ic_cart_drop_up_arrow);
                        }
                    });
                }
                // minutesLeft starts at -1, which hides the notice. Values 1 to 30 show a
                // countdown, 0 shows Outlet Closed, and values above 30 hide the notice.
                if (brandWiseProducts.minutesLeft > 0 && brandWiseProducts.minutesLeft <= 30) {
                    holder.layoutTimeLeft.setVisibility(View.VISIBLE);
                    holder.textTimeLeft.setText(" Last " + brandWiseProducts.minutesLeft + " minutes to place your order.");
                } else if (brandWiseProducts.minutesLeft == 0) {
                    holder.layoutTimeLeft.setVisibility(View.VISIBLE);
                    holder.textTimeLeft.setText("Outlet Closed");
                } else {
                    holder.layoutTimeLeft.setVisibility(View.GONE);
                }
            }

        } else if (mHolder instanceof ProductCartRecycleAdapter.CartProductViewHolder) {

            final ProductCartRecycleAdapter.CartProductViewHolder holder = (ProductCartRecycleAdapter.CartProductViewHolder) mHolder;
            // Null when the position matches no expanded group, in which case the row is left as
            // it was.
            final SProduct product = getProductByPosition(position);
            if (product != null) {

                // A product counts as freebie or sampling when any of its sizes has menu item type
                // si or fi, compared case-insensitively.
                boolean isFreebieOrSamplingItem = false;
                for (SProductSize sProductSize : product.getProductSizes()) {
                    if (sProductSize.getMenu_item_type() != null &&
                            (sProductSize.getMenu_item_type().equalsIgnoreCase(ProductCartRecycleAdapter.ItemType.SAMPLING.getItemType()) ||
                                    sProductSize.getMenu_item_type().equalsIgnoreCase(ItemType.FREE.getItemType()))) {
                        isFreebieOrSamplingItem = true;
                        break;
                    }
                }
                if (isFreebieOrSamplingItem) {
                    for (SProductSize productSize : product.getProductSizes()) {
                        if (productSize.getMenu_item_type() != null &&
                                (productSize.getMenu_item_type().equalsIgnoreCase(ProductCartRecycleAdapter.ItemType.SAMPLING.getItemType())
                                        || productSize.getMenu_item_type().equalsIgnoreCase(ItemType.FREE.getItemType()))) {

                            // Only the first matching size fills the freebie layout, and the
                            // regular foreground and background views are hidden.
                            holder.layout_freebie.setVisibility(View.VISIBLE);
                            holder.viewForeground.setVisibility(View.GONE);
                            holder.viewBackground.setVisibility(View.GONE);

                            holder.freebie_name.setText(product.getLabel());
                            if (productSize.isSold_out()) {
                                holder.freebie_text_error_message.setText(context.getString(R.string.item_is_sold_out));
                                holder.freebie_layout_error_message.setVisibility(View.VISIBLE);
                            } else {
                                holder.freebie_layout_error_message.setVisibility(View.GONE);
                            }
                            holder.freebie_description.setText(productSize.getDescription());
                            // A marked price of 0 hides the struck-through price entirely.
                            if (productSize.getMarked_price() == 0) {
                                holder.freebie_marked_price.setVisibility(View.GONE);
                            } else {
                                holder.freebie_marked_price.setVisibility(View.VISIBLE);
                                holder.freebie_marked_price.setText("\u20B9 " + productSize.getMarked_price());
                                holder.freebie_marked_price.setPaintFlags(holder.freebie_marked_price.getPaintFlags() |
                                        Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            setupFreeSamplingIcons(product, holder.freebie_image_veg, holder.freebie_image_nonveg, holder.freebie_hamper_icon);
                            setupAddRemoveButtonsForSamplingItems(product, holder.add_remove_freebie_button);
                            break;
                        }
                    }
                } else {
                    // The clickable views carry the position the row was bound at as their tag.
                    holder.rl_customize.setTag(position);
                    holder.button_decrement.setTag(position);
                    holder.button_increment.setTag(position);

                    // Every view the code below may change is reset first, because a recycled
                    // holder still carries the previous product's state.
                    holder.image_nonveg.setVisibility(View.GONE);
                    holder.image_veg.setVisibility(View.GONE);
                    holder.spacer.setVisibility(View.GONE);
                    holder.text_type.setText("");
                    holder.text_nos.setText("1");
                    holder.text_description.setText("");
                    holder.text_name.setText("");
                    holder.text_price.setText("");
                    holder.text_marked_price.setText("");
                    holder.text_error_message.setText("");
                    holder.rl_customize.setOnClickListener(null);
                    holder.text_customize.setVisibility(View.GONE);
                    holder.layout_freebie.setVisibility(View.GONE);
                    holder.viewBackground.setVisibility(View.VISIBLE);
                    holder.viewForeground.setVisibility(View.VISIBLE);


                    // Customization is offered when the product has more than one size, or a
                    // single size with customization types for which Util.hasProductIntrinsic
                    // holds. Only then does tapping the row open customization.
                    if(product.getProductSizes() != null &&
                            (product.getProductSizes().size() > 1 || (product.getProductSizes().size() == 1 && product.getProductSizes().get(0).getProductCustomizationTypes() != null &&
                                    product.getProductSizes().get(0).getProductCustomizationTypes().size() > 0 &&
                                    Util.hasProductIntrinsic(product.getProductSizes().get(0))))
                                    ) {
                        holder.text_customize.setVisibility(View.VISIBLE);
                        holder.text_customize.setText(context.getString(R.string.msg_tap_to_customize));
                        holder.rl_customize.setOnClickListener(view -> clickView(product));
                    } else {
                        holder.text_customize.setVisibility(View.GONE);
                    }

                    // Pass products are limited to one: their increment button only shows a toast,
                    // and they show no veg marker.
                    boolean productIsPass= product.is_subscription_item();

                    // Called before the veg check because it also returns whether every selected
                    // customization is veg.
                    boolean isVeg = getProductDetails(product, holder);
                    if (productIsPass) {
                        holder.image_veg.setVisibility(View.GONE);
                        holder.image_nonveg.setVisibility(View.GONE);
                    } else {
                        // The veg marker needs both the product and every selected customization
                        // to be veg; any other case shows the non-veg marker.
                        if (product.isVeg() && isVeg) {
                            holder.image_veg.setVisibility(View.VISIBLE);
                        } else {
                            holder.image_nonveg.setVisibility(View.VISIBLE);
                        }
                    }
                    if (product.getSubcategory() != null) {
                        holder.text_type.setText(product.getSubcategory());
                    }
                    // The real quantity replaces the reset value of 1.
                    holder.text_nos.setText(String.valueOf(product.getQuantity()));
                    if (holder.text_type.getText().toString().equalsIgnoreCase("")) {
                        holder.text_type.setVisibility(View.GONE);
                    }
                    holder.button_increment.setOnClickListener(v -> {
                        if (productIsPass) {
                            LogUtils.verbose(TAG, "Pass already added");
                            Toast.makeText(context, "You cannot add more than one for this item", Toast.LENGTH_LONG).show();

                        } else {
                            increment(product, position);
                        }
                    });
                    holder.button_decrement.setOnClickListener(v -> {

                        if (productIsPass) {
                            // Removing a pass resets the stored pass-in-cart id before the usual
                            // decrement: it becomes the first purchased pass's product id, or 0
                            // when no purchased pass is stored.
                            List<Pass> purchasedPassList = SharedPrefs.getPurchasedPassList(v.getContext(), "PREF_PURCHASED_PASS", null);
                            if (purchasedPassList != null && purchasedPassList.size() > 0) {
                                SharedPrefs.setPassId(mContext, "PREF_PASS_IN_CART_ID", purchasedPassList.get(0).getProduct_id());
                            } else {
                                SharedPrefs.setPassId(mContext, "PREF_PASS_IN_CART_ID", 0);
                            }

                        }
                        decrement(holder, position, product);
                    });
                    Util.setTouchDeligate(holder.button_decrement, holder.button_decrement.getRootView(), 20, 20, 20, 20);
                    Util.setTouchDeligate(holder.button_increment, holder.button_increment.getRootView(), 20, 20, 20, 20);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the context before creating the holder, because the CartProductViewHolder
        // constructor reads it to set fonts.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == PRODUCT_VIEW) {
            View contactView = inflater.inflate(R.layout.list_item_product_cart, parent, false);
            return new ProductCartRecycleAdapter.CartProductViewHolder(contactView);
        } else {
            View contactView = inflater.inflate(R.layout.list_item_brand_cart, parent, false);
            return new ProductCartRecycleAdapter.BrandTitleViewHolder(contactView);
        }
    }

    /**
     * Counterpart of addSamplingItem, called when the freebie button shows the remove label.
     */
    public void removeSamplingItem(SProduct product) {
        listener.onSamplingDecrement(product);
    }

    /**
     * Regroups products by brand name and marks the count dirty; the caller must notify the
     * RecyclerView itself. Collapse states and minutesLeft reset to their defaults because every
     * group is rebuilt.
     */
    public void setHashMapWithProducts(List<SProduct> productList) {
        shouldUpdateCount = true;
        brandWiseProductsMap = new HashMap<>();
        HashMap<String, List<SProduct>> brandWiseProductCart = new HashMap<>();
        HashMap<Integer, String> brandIdInCart = new HashMap<>();
        for (SProduct product : productList) {
            // brandIdInCart maps each brand id to the name it was last seen with. A product joins
            // an existing list only when its brand id is known and a list exists under that name;
            // otherwise a new list is put under its own brand name.
            if (!brandIdInCart.containsKey(product.getBrand_id()) || !brandWiseProductCart.containsKey(brandIdInCart.get(product.getBrand_id()))) {
                List<SProduct> brandProductList = new ArrayList<>();
                brandProductList.add(product);
                brandWiseProductCart.put(product.getBrand_name(), brandProductList);
            } else {
                List<SProduct> existingProductList = brandWiseProductCart.get(brandIdInCart.get(product.getBrand_id()));
                Objects.requireNonNull(existingProductList).add(product);
            }
            brandIdInCart.put(product.getBrand_id(), product.getBrand_name());
        }

        Set<Map.Entry<String, List<SProduct>>> set1 = brandWiseProductCart.entrySet();
        for (Map.Entry<String, List<SProduct>> entry : set1) {
            String brandName = entry.getKey();
            // Each group's totals are computed at this point with the current passId.
            ProductCartRecycleAdapter.BrandWiseProducts brandWiseProducts = new ProductCartRecycleAdapter.BrandWiseProducts(brandName, entry.getValue(), passId);
            brandWiseProductsMap.put(brandName, brandWiseProducts);
        }
    }

    /**
     * Sets minutesLeft on the header group found by name and returns its position, or -1 if it is
     * absent, so the caller can refresh that row; nothing is notified here. Relies on
     * brandItemPositions having been built by getItemCount.
     */
    public int updateMinutesLeftForBrand(String brandName, int minutesLeft) {
        int position = getBrandItemPosition(brandName);
        if (position != -1 && brandItemPositions.get(position) != null) {
            ProductCartRecycleAdapter.BrandWiseProducts brandWiseProducts = brandItemPositions.get(position);
            brandWiseProducts.minutesLeft = minutesLeft;
        }
        return position;
    }

    /**
     * Expected to be called after the listener handles an increment or decrement. Applies
     * totalPrice to the group recorded by that call and marks the count dirty, and does nothing if
     * no group has been recorded.
     */
    public void updateTempBrandWiseProduct(boolean increment, int totalPrice) {
        shouldUpdateCount = true;
        if (tempBrandWiseProduct != null)
            tempBrandWiseProduct.updateProductPriceAndQuantity(increment, totalPrice);
    }

    /**
     * Callbacks through which every cart change leaves the adapter. The positions passed are
     * adapter positions from bind time, not indexes into the product list.
     */
    public interface ProductCartRecycleAdapterListener {

        void onProductRemoveReq(SProduct product, int position);

        void onRedirectToProductCustomize(SProduct mProduct);

        void onProductIncrement(SProduct mProduct, int products);

        void onProductDecrement(SProduct item, int position);

        void onSamplingIncrement(SProduct availableSize);

        void onSamplingDecrement(SProduct availableSize);

    }

    /**
     * Non-static, so its click handler can call the adapter's product lookup and sampling methods
     * and read the adapter's context.
     */
    public class CartProductViewHolder extends RecyclerView.ViewHolder {
        View spacer;
        ImageView image_veg;
        ImageView image_nonveg;
        LinearLayout linear_selector;
        TextView text_name;
        TextView text_type;
        TextView text_description;
        TextView text_price;
        TextView text_marked_price;
       FrameLayout button_increment;
       FrameLayout button_decrement;
        TextView text_nos;
        TextView text_customize;
        RelativeLayout rl_customize;
        TextView text_error_message;
        LinearLayout layout_error_message;
        public RelativeLayout viewBackground;
        public RelativeLayout viewForeground;

        ConstraintLayout add_remove_button;

        //View for free/sampling items
        ConstraintLayout layout_freebie;
        ImageView freebie_image_veg;
        ImageView freebie_image_nonveg;
        ImageView freebie_hamper_icon;
        CustomTextView freebie_name;
        CustomTextView freebie_description;
        CustomTextView freebie_marked_price;
        LinearLayout freebie_layout_error_message;
        CustomTextView freebie_text_error_message;

        CustomTextView add_remove_freebie_button;

        public CartProductViewHolder(View view) {
            super(view);
            spacer = Util.genericView(view, R.id.spacer);
            image_veg = Util.genericView(view, R.id.image_veg);
            image_nonveg = Util.genericView(view, R.id.image_nonveg);
            linear_selector = Util.genericView(view, com.galtatia.mealfulwraps.R.id.linear_selector);
            text_name = Util.genericView(view, R.id.text_name);
            text_type = Util.genericView(view, R.id.text_type);
            text_description = Util.genericView(view, R.id.text_description);
            text_price = Util.genericView(view, R.id.text_price);
            text_marked_price = Util.genericView(view, R.id.text_marked_price);
            button_increment = Util.genericView(view, R.id.button_increment);
            button_decrement = Util.genericView(view, R.id.button_decrement);
            text_nos = Util.genericView(view, R.id.text_nos);
            text_customize = Util.genericView(view, R.id.text_cutomize);
            rl_customize = Util.genericView(view, R.id.rl_customize);
            text_error_message = Util.genericView(view, R.id.text_error_message);
            layout_error_message = Util.genericView(view, R.id.layout_error_message);
            viewBackground = Util.genericView(view, R.id.view_background);
            viewForeground = Util.genericView(view, R.id.view_foreground);
            add_remove_button = Util.genericView(view, R.id.relative_buttons);

            // Both buttons start with the resource id R.id.TAG_ID as their tag; binding a regular
            // row overwrites it with the position.
            button_decrement.setTag(R.id.TAG_ID);
            button_increment.setTag(R.id.TAG_ID);
            layout_freebie = Util.genericView(view, R.id.layout_freebie_item);
            freebie_image_veg = Util.genericView(view, R.id.freebie_image_veg);
            freebie_image_nonveg = Util.genericView(view, R.id.freebie_image_nonveg);
            freebie_hamper_icon = Util.genericView(view, R.id.image_gift_hamper);
            add_remove_freebie_button = Util.genericView(view, R.id.add_remove_freebie_button);
            freebie_name = Util.genericView(view, R.id.text_free_item_name);
            freebie_description = Util.genericView(view, R.id.text_free_item_description);
            freebie_marked_price = Util.genericView(view, R.id.text_free_item_price);
            freebie_layout_error_message = Util.genericView(view, R.id.freebie_layout_error_message);
            freebie_text_error_message = Util.genericView(view, R.id.freebie_text_error_message);

            // Fonts are set once per holder, which requires the adapter's context field to have
            // been set already by onCreateViewHolder.
            FontUtils.setCustomFont(context, text_type, "Bold");
            FontUtils.setCustomFont(context, text_name, "Regular");

            FontUtils.setCustomFont(context, text_description, "Light");
            FontUtils.setCustomFont(context, text_price, "Light");
            FontUtils.setCustomFont(context, text_marked_price, "Light");
            FontUtils.setCustomFont(context, text_customize, "Italic");
            FontUtils.setCustomFont(context, text_error_message, "Regular");

            // The button's own text decides the action. The text ADD switches it to the remove
            // label and adds the product at the holder's current layout position. Any other text
            // switches it back to the add label and removes that product.
            add_remove_freebie_button.setOnClickListener(view1 -> {
                if (add_remove_freebie_button.getText().equals("ADD")) {
                    add_remove_freebie_button.setText(view1.getContext().getString(R.string.remove).toUpperCase());
                    addSamplingItem(getProductByPosition(getLayoutPosition()));
                } else {
                    add_remove_freebie_button.setText(view1.getContext().getString(R.string.button_text_add).toUpperCase());
                    removeSamplingItem(getProductByPosition(getLayoutPosition()));
                }
            });
        }
    }

    /**
     * Static because it needs nothing from the adapter; binding fills it from the group at its
     * position.
     */
    private static class BrandTitleViewHolder extends RecyclerView.ViewHolder {
        TextView brandName;
        TextView priceAndItems;
        ImageView arrow;
        FrameLayout layoutTimeLeft;
        TextView textTimeLeft;

        public BrandTitleViewHolder(View view) {
            super(view);
            brandName = view.findViewById(R.id.brand_name);
            priceAndItems = view.findViewById(R.id.price_items);
            arrow = view.findViewById(R.id.image_arrow);
            layoutTimeLeft = view.findViewById(R.id.layout_time_left_to_order);
            textTimeLeft = view.findViewById(R.id.text_time_left);
        }
    }

    /**
     * Codes compared case-insensitively with a size's menu item type: si marks sampling items and
     * fi marks free items.
     */
    private enum ItemType {
        SAMPLING("si"),
        FREEBIE("freebie_item"),
        FREE("fi");

        private final String item_type;

        ItemType(String item_type) {
            this.item_type = item_type;
        }

        public String getItemType() {
            return item_type;
        }
    }

    /**
     * One brand's products with cached totals for the header. totalPrice is the sum of price times
     * quantity, and noOfProducts is the sum of quantities, so two of one product and one of
     * another give 3.
     */
    private static class BrandWiseProducts {
        int totalPrice;
        int noOfProducts;
        List<SProduct> productList;
        String brandName;
        boolean isCollapsed = false;
        /**
         * -1 means no time notice is shown; the value is set through updateMinutesLeftForBrand.
         */
        private int minutesLeft = -1;

        public BrandWiseProducts(String brandName, List<SProduct> productList, int passId) {
            this.brandName = brandName;
            this.productList = productList;
            setProductCountAndPrices(passId);
        }

        /**
         * Uses the same per-size pricing as getProductDetails, including the pass subscription
         * price, but without marked prices. Each product's unit price is multiplied by its
         * quantity before summing. Example: a product at 120 with a selected customization at 20
         * and quantity 2, plus another at 90 with quantity 1, gives 280 + 90 = 370 and a count of
         * 3.
         */
        public void setProductCountAndPrices(int passId ) {
            int total = 0;
            int number = 0;
            for (SProduct product : productList) {
                int productPrice = 0;
                number = number + product.getQuantity();
                for (SProductSize productSize : product.getProductSizes()) {
                    if (productSize.isSelected()) {
                        if (!productSize.is_subscription_item() && passId > 0) {

                            // check if this size have any subscription price
                            if(productSize.getPrices() == null || productSize.getPrices().getSubscription_prices() == null || productSize.getPrices().getSubscription_prices().size() <= 0) {
                                productPrice = productPrice + productSize.getPrice();
                            } else {
                                boolean passFound = false;
                                for(SubscriptionPrices subscriptionPrices : productSize.getPrices().getSubscription_prices()) {
                                    if (subscriptionPrices.getProduct_id() == passId) {
                                        passFound = true;
                                        productPrice += (int) subscriptionPrices.getPrice();
                                        break;
                                    }
                                }
                                if(!passFound){
                                    productPrice = productPrice + productSize.getPrice();
                                }
                            }

                        } else {
                            productPrice = productPrice + productSize.getPrice();
                        }
                        if (productSize.getProductCustomizationTypes() != null &&
                                productSize.getProductCustomizationTypes().size() > 0) {
                            for (SProductCustomizationType sProductCustomizationType : productSize.getProductCustomizationTypes()) {
                                for (SProductCustomization productCustomization : sProductCustomizationType.getProductCustomizations()) {
                                    if (productCustomization.isSelected()) {
                                        productPrice = productPrice + productCustomization.getPrice();
                                    }
                                }
                            }

                        }

                    }
                }
                total = total + (productPrice * product.getQuantity());
            }
            totalPrice = total;
            noOfProducts = number;
        }

        /**
         * priceChange is added as given in both directions, so a decrement must pass a negative
         * amount to lower the total. The count moves by exactly one per call.
         */
        public void updateProductPriceAndQuantity(boolean increment, int priceChange) {
            totalPrice = totalPrice + priceChange;
            if (increment)
                noOfProducts++;
            else
                noOfProducts--;
        }
    }
}
