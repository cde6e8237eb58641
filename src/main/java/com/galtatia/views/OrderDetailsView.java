/*
 * A custom LinearLayout that shows an order summary: items grouped by brand with their quantities,
 * customizations and prices, the item count and subtotal, bill rows for discounts, service
 * charges, redeemed currency, round off and cashback, the total, and paid and due rows. Data
 * arrives through setCustomerOrderDetailsData or setOrderDetailsData. Both store a CustomerOrder
 * and call init, which inflates the layout on the first call, looks up the child views, and then
 * fills the item list, the count and subtotal, and the bill rows in that order. The item and bill
 * containers are cleared before they are refilled, so a later call replaces those rows instead of
 * adding to them.
 */
package com.galtatia.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.getCart.Customization;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.order.DiscountDetails;
import com.galtatia.models.ordercheckout.Order;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderDetailsView extends LinearLayout {

    /**
     * Set by every constructor and used to inflate the layout and to resolve colors.
     */
    private Context mContext;

    private LinearLayout linear_items_list;
    private LinearLayout linear_due;
    private LinearLayout linear_bill_details_list;
    private TextView text_items_count;
    private TextView text_sub_total;
    private TextView text_total;
    private LayoutInflater layoutInflater;
    private AttributeSet mAttributeSet;

    /**
     * Stays null until one of the two public setters runs. Every set* method dereferences it, so
     * init must only run after it has been assigned.
     */
    private CustomerOrder orderData;

    /**
     * The constructors only store their arguments. Nothing is inflated or shown until a setter
     * supplies order data.
     */
    public OrderDetailsView(Context context) {
        super(context);
        this.mContext = context;
    }

    public OrderDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mAttributeSet = attrs;
    }

    public OrderDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.mAttributeSet = attrs;
    }

    // Groups the items by their brand name
    private Map<String, ArrayList<Item>> arrangeByBrandId(List<Item> cartItems) {
        // A HashMap's iteration order is unspecified, so brand groups may appear on screen in a
        // different order from the items. An item whose brand name is null goes under a null key,
        // because HashMap accepts null keys.
        Map<String, ArrayList<Item>> mapBrandCartItems = new HashMap<>();
        for (Item cartItem : cartItems) {
            if (mapBrandCartItems.containsKey(cartItem.getBrand_name())) {
                Objects.requireNonNull(mapBrandCartItems.get(cartItem.getBrand_name())).add(cartItem);
            } else {
                ArrayList<Item> tempItems = new ArrayList<>();
                tempItems.add(cartItem);
                mapBrandCartItems.put(cartItem.getBrand_name(), tempItems);
            }
        }
        return mapBrandCartItems;
    }

    /**
     * linear_items_list is null only before the first lookup, so the layout is inflated into this
     * view once. Later calls reuse the same children.
     */
    private void init() {
        if (linear_items_list == null) {
            inflate(mContext, R.layout.view_order_details, this);
        }
        // Rows are later inflated with a null parent, so they take default layout params when
        // addView attaches them.
        layoutInflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        linear_items_list = findViewById(R.id.linear_items_list);
        linear_due = findViewById(R.id.linear_due);
        linear_bill_details_list = findViewById(R.id.linear_bill_details_list);
        text_items_count = findViewById(R.id.text_items_count);
        text_sub_total = findViewById(R.id.text_sub_total);
        text_total = findViewById(R.id.text_total);

        // The lookups above must come first, because the three fill methods write straight into
        // those views.
        setItemListDetails();
        setItemCountAndSubtotal();
        setBillDetails();
    }

    /**
     * Rebuilds the bill rows from orderData. Each row is a fresh item_bill_detail view appended in
     * a fixed order: discounts, service charges, redeemed currency, round off and cashback. The
     * paid and due rows go into a separate container.
     */
    private void setBillDetails() {
        if (linear_bill_details_list.getChildCount() > 0) {
            linear_bill_details_list.removeAllViews();
        }

        // The total is the rupee string followed by the total payable, with nothing added between
        // them.
        text_total.setText(String.format("%s%s", getResources().getString(R.string.rupee), orderData.getTotal_payable()));

        // When a list of discount details is present, it is used and the single discount fields
        // are ignored. Each entry with a non-null code becomes one row. An entry with a null code
        // is skipped.
        if (orderData.getDiscount_details() != null) {
            for (DiscountDetails discountDetails : orderData.getDiscount_details()) {
                if (discountDetails.getCode() != null) {
                    View view_bill_detail = layoutInflater.inflate(R.layout.item_bill_detail, null);
                    RelativeLayout relativeLayoutContainer = view_bill_detail.findViewById(R.id.relative_container);
                    TextView text_charge_type = view_bill_detail.findViewById(R.id.text_charge_type);
                    TextView text_charge_value = view_bill_detail.findViewById(R.id.text_charge_value);

                    text_charge_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
                    text_charge_value.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));

                    text_charge_type.setText("Discount " + "(" + discountDetails.getCode() + ")");
                    // The absolute value is shown, so an amount of -50 and an amount of 50 both
                    // display as 50.
                    text_charge_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), (Math.abs(discountDetails.getAmount()))));

                    linear_bill_details_list.addView(view_bill_detail);
                }
            }
        }else {
            // Fallback to the single discount field. A row is added only for a non-zero discount,
            // and it is labelled with discount_code.
            if (Math.abs(orderData.getDiscount()) > 0) {
                View view_bill_detail = layoutInflater.inflate(R.layout.item_bill_detail, null);
                RelativeLayout relativeLayoutContainer = view_bill_detail.findViewById(R.id.relative_container);
                TextView text_charge_type = view_bill_detail.findViewById(R.id.text_charge_type);
                TextView text_charge_value = view_bill_detail.findViewById(R.id.text_charge_value);

                text_charge_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
                text_charge_value.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));

                text_charge_type.setText("Discount " + "(" + orderData.getDiscount_code() + ")");
                text_charge_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), (Math.abs(orderData.getDiscount()))));

                linear_bill_details_list.addView(view_bill_detail);
            }
        }
        // Only charges above zero get a row. No color is set here, so these rows keep the layout's
        // text colors.
        for (OutletServiceCharge outletServiceCharge : orderData.getOutlet_service_charges()) {
            if (outletServiceCharge.getAmount() > 0) {
                View view_bill_detail = layoutInflater.inflate(R.layout.item_bill_detail, null);
                RelativeLayout relativeLayoutContainer = view_bill_detail.findViewById(R.id.relative_container);
                TextView text_charge_type = view_bill_detail.findViewById(R.id.text_charge_type);
                TextView text_charge_value = view_bill_detail.findViewById(R.id.text_charge_value);

                text_charge_type.setText(outletServiceCharge.getName());
                // Rounded to one decimal place, half up: 12.345f gives "12.3" and 2.25f gives
                // "2.3".
                text_charge_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), String.valueOf(round(outletServiceCharge.getAmount(), 1))));

                linear_bill_details_list.addView(view_bill_detail);
            }
        }

        // Shown in green, and only when some currency was redeemed.
        if (orderData.getCurrency_redeem() > 0) {
            View view_bill_detail = layoutInflater.inflate(R.layout.item_bill_detail, null);
            RelativeLayout relativeLayoutContainer = view_bill_detail.findViewById(R.id.relative_container);
            TextView text_charge_type = view_bill_detail.findViewById(R.id.text_charge_type);
            TextView text_charge_value = view_bill_detail.findViewById(R.id.text_charge_value);

            text_charge_type.setTextColor(ContextCompat.getColor(mContext, R.color.app_green_dark));
            text_charge_value.setTextColor(ContextCompat.getColor(mContext, R.color.app_green_dark));

            text_charge_type.setText(R.string.text_box8_money);
            text_charge_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), String.valueOf(orderData.getCurrency_redeem())));

            linear_bill_details_list.addView(view_bill_detail);
        }

        // Shown whenever the value is non-zero. Unlike discounts, it is not made absolute, so a
        // negative round off keeps its minus sign after the rupee symbol.
        if (Math.abs(orderData.getRound_off()) > 0) {
            View view_bill_detail = layoutInflater.inflate(R.layout.item_bill_detail, null);
            RelativeLayout relativeLayoutContainer = view_bill_detail.findViewById(R.id.relative_container);
            TextView text_charge_type = view_bill_detail.findViewById(R.id.text_charge_type);
            TextView text_charge_value = view_bill_detail.findViewById(R.id.text_charge_value);

            text_charge_type.setTextColor(ContextCompat.getColor(mContext, R.color.app_green_dark));
            text_charge_value.setTextColor(ContextCompat.getColor(mContext, R.color.app_green_dark));

            text_charge_type.setText("Round off");
            text_charge_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), String.valueOf(orderData.getRound_off())));

            linear_bill_details_list.addView(view_bill_detail);
        }

        // Only the label is colored green here. The value keeps the layout's color.
        if (orderData.getCashback_amount() > 0) {
            View view_bill_detail = layoutInflater.inflate(R.layout.item_bill_detail, null);
            TextView text_charge_type = view_bill_detail.findViewById(R.id.text_charge_type);
            TextView text_charge_value = view_bill_detail.findViewById(R.id.text_charge_value);

            text_charge_type.setTextColor(ContextCompat.getColor(mContext, R.color.app_green_dark));
            text_charge_type.setText("Cashback (available after delivery)");
            text_charge_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), String.valueOf(orderData.getCashback_amount())));

            linear_bill_details_list.addView(view_bill_detail);
        }

        // The paid and due rows appear only when something is still due and the status text does
        // not contain "cancel" in any letter case.
        if((orderData.getTotal_due() > 0) && !(orderData.getStatus().getStatus().toLowerCase().contains("cancel")))
        {
           // linear_due is cleared only inside this branch, just before its two rows are added
           // again.
           if(linear_due.getChildCount() > 0)
           {
               linear_due.removeAllViews();
           }

           View view_bill_detail = layoutInflater.inflate(R.layout.item_bill_detail, null);
           TextView text_charge_type = view_bill_detail.findViewById(R.id.text_charge_type);
           TextView text_charge_value = view_bill_detail.findViewById(R.id.text_charge_value);

           text_charge_type.setText("Amount Paid");
           // Amount paid is derived as total payable minus total due. For example, 500 payable
           // with 200 due shows 300 paid.
           text_charge_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), String.valueOf(orderData.getTotal_payable() - orderData.getTotal_due())));

           linear_due.addView(view_bill_detail);

           View view = layoutInflater.inflate(R.layout.item_bill_detail, null);
           TextView textChargeType = view.findViewById(R.id.text_charge_type);
           TextView textChargeValue = view.findViewById(R.id.text_charge_value);

           textChargeType.setText("Amount Due");
           textChargeValue.setText(String.format("%s%s", getResources().getString(R.string.rupee), String.valueOf(orderData.getTotal_due())));

           linear_due.addView(view);

        }
    }

    /**
     * Builds one discount row in the same way as the loops in setBillDetails and returns it
     * without attaching it, so the caller must add it. Colors are read through the weak
     * reference's get(), so the referenced context must still be alive.
     */
    private View setDiscountDetailsView(WeakReference<Context> contextWeakReference, LayoutInflater layoutInflater, String code, float amount) {
        View view_bill_detail = layoutInflater.inflate(R.layout.item_bill_detail, null);
        RelativeLayout relativeLayoutContainer = view_bill_detail.findViewById(R.id.relative_container);
        TextView text_charge_type = view_bill_detail.findViewById(R.id.text_charge_type);
        TextView text_charge_value = view_bill_detail.findViewById(R.id.text_charge_value);

        text_charge_type.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.color_normal));
        text_charge_value.setTextColor(ContextCompat.getColor(contextWeakReference.get(), R.color.color_normal));

        text_charge_type.setText("Discount " + "(" + code + ")");
        text_charge_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), (Math.abs(amount))));
        return view_bill_detail;
    }

    /**
     * Writes the item count and the gross-total subtotal. Counts below ten are padded to two
     * digits.
     */
    private void setItemCountAndSubtotal() {
        int itemsCount = orderData.getNo_of_items();
        int itemSubTotal = orderData.getGross_total();

        // 12 gives "12 Items", 1 gives "01 Item" and 5 gives "05 Items". A count of zero or less
        // matches no branch and leaves the earlier text unchanged.
        if ((itemsCount > 9)) {
            text_items_count.setText(itemsCount + " Items");
        } else {
            if (itemsCount == 1) {
                text_items_count.setText("0" + itemsCount + " Item");
            } else if (itemsCount > 1) {
                text_items_count.setText("0" + itemsCount + " Items");
            }
        }
        // Plain concatenation of the rupee string and the integer gross total, such as the symbol
        // followed by 450.
        text_sub_total.setText(getResources().getString(R.string.rupee) + itemSubTotal);
    }

    /**
     * Rebuilds the item rows: a header for each brand, then one row per displayable item, with
     * quantity, bold name, italic customizations and price.
     */
    private void setItemListDetails() {
        if (linear_items_list.getChildCount() > 0) {
            linear_items_list.removeAllViews();
        }

        // Uses the order's item list as it stands. The grouping sets the on-screen order of the
        // brand blocks.
        Map<String, ArrayList<Item>> mapBrandCartItems = arrangeByBrandId(orderData.getItems());

        for (Map.Entry<String, ArrayList<Item>> entry : mapBrandCartItems.entrySet()) {
            List<Item> items = entry.getValue();
            if (items != null) {
                // Items under a null brand key are still listed, just without a header row.
                if (entry.getKey() != null) {
                    View view_item_header = layoutInflater.inflate(R.layout.item_item_brand_header, null);
                    TextView brand_name = view_item_header.findViewById(R.id.brand_name);
                    brand_name.setText(entry.getKey());

                    linear_items_list.addView(view_item_header);
                }

                int total_cost;
                for (int i = 0; i < items.size(); i++) {
                    // Only these four types, matched case-insensitively, are displayed. Items with
                    // any other type or a null type are left out.
                    if (items.get(i).getType() != null
                            && (items.get(i).getType().equalsIgnoreCase("MenuItem")
                            || items.get(i).getType().equalsIgnoreCase("FreeItem")
                            || items.get(i).getType().equalsIgnoreCase("SamplingItem")
                            || items.get(i).getType().equalsIgnoreCase("FreebieItem"))) {
                        View view_item_details = layoutInflater.inflate(R.layout.item_item_details, null);
                        TextView text_quantity = Util.genericView(view_item_details, R.id.text_quantity);
                        TextView text_item_name = Util.genericView(view_item_details, R.id.text_item_name);
                        TextView text_price = Util.genericView(view_item_details, R.id.text_price);
                        TextView text_item_customizations = Util.genericView(view_item_details, R.id.text_item_customizations);

                        SpannableString itemNameText = new SpannableString(items.get(i).getName());
                        itemNameText.setSpan(new StyleSpan(Typeface.BOLD), 0, itemNameText.length(), 0);
                        text_item_name.setText(itemNameText);
                        // Quantities below ten get a leading zero: 3 shows as "03" and 12 as "12".
                        text_quantity.setText((items.get(i).getQuantity() < 10) ? "0" + items.get(i).getQuantity() : "" + items.get(i).getQuantity());

                        StringBuilder customizationNamesWithPrices = new StringBuilder();

                        total_cost = items.get(i).getCost();
                        // When the cost per unit equals the base price, the customization prices are added on top
                        if ((total_cost / items.get(i).getQuantity()) == items.get(i).getItem_cost()) {
                            // Example: cost 300, quantity 2, item cost 150. 300 / 2 equals 150, so
                            // customizations costing 20 and 30 raise the unit price to 200, and
                            // total_cost becomes 400. When the check fails, the cost is kept as
                            // given and no customization names are listed.
                            int itemBasePriceWithCustomizations = items.get(i).getItem_cost();
                            if((items.get(i).getCustomizations() != null && items.get(i).getCustomizations().size() > 0))
                            {
                                for (Customization customizations : items.get(i).getCustomizations()) {
                                    // The cast to int drops any fractional part of a
                                    // customization's cost, so 19.9 adds 19.
                                    itemBasePriceWithCustomizations = itemBasePriceWithCustomizations + (int) customizations.getItem_cost();
                                    String customizersName = customizations.getName();
                                    if (customizersName.contains("-")) {
                                        // Keeps the text before the hyphen, trimmed, so
                                        // "Cheese - Extra" becomes "Cheese". A name that starts
                                        // with "-" gives an empty name.
                                        customizationNamesWithPrices.append(customizersName.substring(0, customizersName.indexOf("-")).trim());
                                    } else {
                                        customizationNamesWithPrices.append(customizersName);
                                    }
                                    // A separator follows every name, including the last. It is
                                    // trimmed off below.
                                    customizationNamesWithPrices.append(", ");
                                }
                            }

                            total_cost = itemBasePriceWithCustomizations * items.get(i).getQuantity();
                        }

                        // At least two characters means one or more names were appended. Cutting
                        // the last two characters turns "Cheese, Olives, " into "Cheese, Olives".
                        // With no names, the view keeps the visibility the layout gives it.
                        if (customizationNamesWithPrices.length() >= 2) {
                            String customizationNameText = customizationNamesWithPrices.toString().substring(0, customizationNamesWithPrices.length() - 2);
                            SpannableString customizationText = new SpannableString(customizationNameText);
                            customizationText.setSpan(new StyleSpan(Typeface.ITALIC), 0, customizationText.length(), 0);
                            text_item_customizations.setText(customizationText);
                            text_item_customizations.setVisibility(View.VISIBLE);
                        }

                        // The integer total is stored as the view's tag, and the displayed text is
                        // built from that tag.
                        text_price.setTag(total_cost);
                        text_price.setText(String.format("%s%s", getResources().getString(R.string.rupee), text_price.getTag().toString()));

                        linear_items_list.addView(view_item_details);
                    }
                }
            }
        }
    }

    /**
     * The float goes through Float.toString, so the BigDecimal starts from the short decimal text,
     * such as "0.1", rather than the float's exact binary value. It is then rounded half up to the
     * given number of places.
     */
    public BigDecimal round(float f, int places) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(f));
        bigDecimal = bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bigDecimal;
    }

    /**
     * Stores the order as given and rebuilds every section of the view.
     */
    public void setCustomerOrderDetailsData(CustomerOrder orderData) {
        this.orderData = orderData;
        init();
    }

    public void setOrderDetailsData(Order order) {
        // Converts the checkout Order into a CustomerOrder by serializing it to JSON with Gson and
        // parsing it back. Fields whose JSON names match are carried over, and all others keep
        // CustomerOrder's defaults.
        this.orderData = new Gson().fromJson(new Gson().toJson(order), CustomerOrder.class);
        init();
    }
}
