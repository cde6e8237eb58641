/*
 * Binds a list of customer orders into a RecyclerView using two row layouts, one for running
 * orders and one for past orders, chosen per position by isRunning_order. onCreateViewHolder
 * inflates the layout for the view type and stores the parent's context, which both holder
 * constructors and the bind code then use for fonts, strings, colours and drawables.
 * onBindViewHolder fills each row's texts, icons, visibilities and button styles from its
 * CustomerOrder and attaches click handlers. Every user action is forwarded to the OrderListener
 * given at construction, with the order or its tracking id and the row's layout position read at
 * click time.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

import org.json.JSONException;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onBindViewHolder and
     * onCreateViewHolder; any type other than TYPE_RUNNING gets the past layout.
     */
    private final int TYPE_RUNNING = 0, TYPE_PAST = 1;
    /**
     * Set by the constructor and replaced with the parent's context each time onCreateViewHolder
     * runs; the holder constructors and the bind code read it.
     */
    private Context context;
    /**
     * The constructor keeps the caller's list reference, and every bind and click reads orders
     * from it by position.
     */
    private ArrayList<CustomerOrder> orders;
    /**
     * Each click handler calls this without a null check, so a listener must be supplied.
     */
    private OrderListener listener;


    public OrderAdapter(Context context, ArrayList<CustomerOrder> orders, OrderListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Running orders get the running layout; every other order, finished or cancelled, gets
        // the past layout.
        if (orders.get(position).isRunning_order()) {
            return TYPE_RUNNING;
        } else {
            return TYPE_PAST;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // A null entry binds nothing and leaves the row's views as they were.
        final CustomerOrder order = orders.get(position);
        if (order != null) {
            // Tracking id 1234 gives the label "# 1234", used by both layouts.
            String orderId = "# " + order.getTracking_id();

            // Re-derives the view type from the order so the cast below matches the holder that
            // onCreateViewHolder built for this type.
            switch (getItemViewType(position)) {
                case TYPE_RUNNING:
                    RunningViewHolder runningView = (RunningViewHolder) holder;
                    runningView.text_tracking_id.setText(orderId);
                    runningView.text_ongoing.setText(order.getStatus().getStatus());

                    // Only a status containing the lowercase text "cancel" gets the red background
                    // here, because the status is not lowercased first.
                    if (order.getStatus().getStatus().contains("cancel")){
                        runningView.text_ongoing.setBackgroundResource(R.drawable.triangle_red);
                    }else {
                        runningView.text_ongoing.setBackgroundResource(R.drawable.triangle);

                    }

                    // Rows are recycled, so every branch in this bind sets visibility explicitly
                    // instead of relying on the layout's default.
                    if (order.getCustomer_address() != null){
                        runningView.layout_address.setVisibility(View.VISIBLE);
                        // The landmark and the locality are each prefixed with a space. Address
                        // "12 Main St", landmark "near park", locality "Sector 5" give
                        // "12 Main St near park Sector 5".
                        String address = "" + order.getCustomer_address().getAddress_line();
                        if (order.getCustomer_address().getFormatted_landmark() != null) {
                            address = address + (" " + order.getCustomer_address().getFormatted_landmark());
                        }
                        if (order.getCustomer_address().getFormatted_locality() != null) {
                            address = address + (" " + order.getCustomer_address().getFormatted_locality());
                        }
                        runningView.text_delivery.setText(address);
                    }else {
                        runningView.layout_address.setVisibility(View.GONE);
                    }

                    // ETA 1 shows "ETA: 1 min" and ETA 5 shows "ETA: 5 mins"; zero or negative
                    // hides the text with INVISIBLE, so it keeps its space in the layout.
                    if (order.getEta_order() > 0){
                        runningView.text_eta_detail.setVisibility(View.VISIBLE);
                        if (order.getEta_order() > 1){
                            runningView.text_eta_detail.setText("ETA: "+order.getEta_order() + " mins");
                        }else {
                            runningView.text_eta_detail.setText("ETA: "+order.getEta_order() + " min");
                        }
                    }else {
                        runningView.text_eta_detail.setVisibility(View.INVISIBLE);
                    }

                    // Shows the first item's name plus a count of the rest: 3 items give " + 2
                    // more items", 2 give " + 1 more item", 1 gives "View Details"; a null or
                    // empty list hides both texts.
                    if (order.getItems() != null && order.getItems().size() > 0) {
                        runningView.text_item_name.setVisibility(View.VISIBLE);
                        runningView.text_more.setVisibility(View.VISIBLE);
                        runningView.text_item_name.setText(order.getItems().get(0).getName());
                        if (order.getItems().size() > 1) {
                            String moreItems = " + " + (order.getItems().size() - 1);
                            if (order.getItems().size() != 2) {
                                moreItems = moreItems + " more items";
                            } else {
                                moreItems = moreItems + " more item";
                            }
                            runningView.text_more.setText(moreItems);
                        } else {
                            runningView.text_more.setText("View Details");
                        }
                    } else {
                        runningView.text_item_name.setVisibility(View.GONE);
                        runningView.text_more.setVisibility(View.GONE);
                    }
                    // Price text is the rupee string, a space, then the total payable.
                    String price = context.getString(R.string.rupee) + " " + order.getTotal_payable();
                    runningView.text_price.setText(price);

                    // A negative discount is shown by its absolute value, so -40 and 40 both read
                    // as saved 40. "You saved " has ten characters, so span start 9 is its
                    // trailing space, and the green colour runs from there to the end, covering
                    // the currency and the amount.
                    if (order.getDiscount() != 0) {
                        runningView.text_discount.setVisibility(View.VISIBLE);
                        Spannable spannable = new SpannableString("You saved " + context.getString(R.string.rupee) + " " +
                                Math.abs(order.getDiscount()));
                        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green_dark)), 9, spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        runningView.text_discount.setText(spannable);
                    } else {
                        runningView.text_discount.setVisibility(View.INVISIBLE);
                    }

                    // Pay-on-delivery orders turn this button into a green pay-now button. The
                    // other branch resets text, background and colour because a recycled row may
                    // still carry pay-now styling, then shows the cancel button only when the
                    // order is cancellable.
                    if (order.isPay_on_delivery()){
                        runningView.text_cancel_order.setVisibility(View.VISIBLE);
                        runningView.text_cancel_order.setText(R.string.button_text_pay_now);
                        runningView.text_cancel_order.setTextColor(context.getResources().getColor(R.color.app_white));
                        runningView.text_cancel_order.setBackground(context.getResources().getDrawable(R.drawable.background_green));
                    }else {
                        runningView.text_cancel_order.setText(R.string.button_text_cancel);
                        runningView.text_cancel_order.setBackground(null);
                        runningView.text_cancel_order.setTextColor(context.getResources().getColor(R.color.app_title_text));
                        if (order.isIs_order_cancellable()) {
                            runningView.text_cancel_order.setVisibility(View.VISIBLE);
                        } else {
                            runningView.text_cancel_order.setVisibility(View.GONE);
                        }
                    }

                    // Delivered is matched ignoring case; a delivered order gets the check icon
                    // and has both the track text and the status area disabled and greyed.
                    if (order.getStatus().getStatus().equalsIgnoreCase("delivered")) {
                        runningView.image_type_order.setImageResource(R.drawable.ic_fill_circle_check);
                    } else {
                        runningView.image_type_order.setImageResource(R.drawable.ic_active_order_placed);
                    }
                    if (order.getStatus().getStatus().equalsIgnoreCase("delivered")) {
                        runningView.text_track_order.setTextColor(context.getResources().getColor(R.color.button_disabled));
                        runningView.text_track_order.setEnabled(false);
                        runningView.linear_status.setEnabled(false);
                    } else {
                        runningView.text_track_order.setTextColor(context.getResources().getColor(R.color.app_title_text));
                        runningView.text_track_order.setEnabled(true);
                        runningView.linear_status.setEnabled(true);
                    }

                    // A missing address leaves the type null, which skips the icon choice below.
                    String address_type = null;
                    if (order.getCustomer_address() != null){
                        address_type = order.getCustomer_address().getAddress_type();
                    }

                    // Home, work, others and corporate each pick their own icon, and an empty type
                    // uses the others icon; an unmatched type sets no icon here.
                    if (address_type != null) {
                        if (address_type.equalsIgnoreCase("home")) {
                            runningView.image_address_type.setImageResource(R.drawable.ic_home_new);
                        } else if (address_type.equalsIgnoreCase("work")) {
                            runningView.image_address_type.setImageResource(R.drawable.ic_bag_new);
                        } else if (address_type.equalsIgnoreCase("others")) {
                            runningView.image_address_type.setImageResource(R.drawable.ic_other_addr);
                        } else if (address_type.equalsIgnoreCase("corporate")) {
                            runningView.image_address_type.setImageResource(R.drawable.ic_work_white_48dp);
                        } else if (address_type.equalsIgnoreCase("")) {
                            runningView.image_address_type.setImageResource(R.drawable.ic_other_addr);
                        }
                    }

                    // Runs after the address-type choice, so a take-away order always shows the
                    // take-away icon whatever its address type.
                    if (order.getOrder_service_type().equalsIgnoreCase(context.getString(R.string.msg_take_away))) {
                        runningView.image_address_type.setImageResource(R.drawable.ic_take_away_new);
                    }

                    /**
                     * OnClick Events
                     */
                    runningView.linear_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the position when clicked rather than the bind-time position,
                            // so the order passed matches the row's current place in the layout.
                            listener.onTrackOrder(orders.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                        }
                    });

                    // Pay-on-delivery orders take the payment path with for_repeatOrder false.
                    // Otherwise cancellable orders take the cancel path. Nothing
                    // happens if the bound order is no longer running.
                    runningView.text_cancel_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (order.isRunning_order()) {
                                if (!order.isPay_on_delivery() && orders.get(holder.getLayoutPosition()).isIs_order_cancellable()) {
                                    // The total payable is passed as text in the second argument.
                                    listener.onCancelOrder(order.getTracking_id(), "" + order.getTotal_payable());
                                } else {
                                    listener.onPostPayment(orders.get(holder.getLayoutPosition()), false, holder.getLayoutPosition());
                                }
                            }
                        }
                    });

                    // Same action as tapping the status area.
                    runningView.text_track_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onTrackOrder(orders.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                        }
                    });

                    break;
                case TYPE_PAST:

                    // Past rows repeat the running rows' item summary and discount text, but hide
                    // the discount with GONE, collapsing its space instead of keeping it.
                    PastViewHolder pastView = (PastViewHolder) holder;
                    pastView.text_tracking_id.setText(orderId);
                    if (order.getItems() != null && order.getItems().size() > 0) {
                        pastView.text_item_name.setVisibility(View.VISIBLE);
                        pastView.text_more.setVisibility(View.VISIBLE);
                        pastView.text_item_name.setText(order.getItems().get(0).getName());
                        if (order.getItems().size() > 1) {
                            String moreItems = " + " + (order.getItems().size() - 1);
                            if (order.getItems().size() != 2) {
                                moreItems = moreItems + " more items";
                            } else {
                                moreItems = moreItems + " more item";
                            }
                            pastView.text_more.setText(moreItems);
                        } else {
                            pastView.text_more.setText("View Details");
                        }
                    } else {
                        pastView.text_item_name.setVisibility(View.GONE);
                        pastView.text_more.setVisibility(View.GONE);
                    }
                    // Pay-on-delivery past orders get a green pay-now button that is always
                    // enabled; otherwise the button reads reorder with its background cleared, and
                    // it is greyed and disabled unless repeating is allowed.
                    if (order.isPay_on_delivery()){
                        pastView.text_reorder.setEnabled(true);
                        pastView.text_reorder.setText(R.string.button_text_pay_now);
                        pastView.text_reorder.setTextColor(context.getResources().getColor(R.color.app_white));
                        pastView.text_reorder.setBackground(context.getResources().getDrawable(R.drawable.background_green));
                    }else {
                        pastView.text_reorder.setText(R.string.button_text_reorder);
                        pastView.text_reorder.setBackground(null);
                        if (order.isAllowed_to_repeat()) {
                            pastView.text_reorder.setTextColor(context.getResources().getColor(R.color.app_title_text));
                            pastView.text_reorder.setEnabled(true);
                        } else {
                            pastView.text_reorder.setTextColor(context.getResources().getColor(R.color.button_disabled));
                            pastView.text_reorder.setEnabled(false);
                        }
                    }
                    // The early-delivery badge shows only for orders flagged as early deliveries.
                    if (order.isEarly_delivery()){
                        pastView.image_early_delivery.setVisibility(View.VISIBLE);
                    }else {
                        pastView.image_early_delivery.setVisibility(View.GONE);
                    }
                    String completedOrderDetails;
                    // Lowercasing first makes any case of "cancel" count here. A cancelled order
                    // shows its status update time converted with Integer.valueOf, which throws
                    // NumberFormatException on non-numeric text; any other order shows its
                    // delivery time. Both are formatted by Util.getDateTimeFromTimestamp.
                    if (order.getStatus().getStatus().toLowerCase().contains("cancel")){
                        completedOrderDetails = "Cancelled on " + Util.getDateTimeFromTimestamp(Integer.valueOf(order.getStatus().getUpdated_at()));
                    }else {
                        completedOrderDetails = "Delivered on " + Util.getDateTimeFromTimestamp(order.getDelivery_time());
                    }
                    pastView.text_order_time.setText(completedOrderDetails);
                    String pastPrice = context.getString(R.string.rupee) + " " + order.getTotal_payable();
                    pastView.text_price.setText(pastPrice);
                    if (order.getDiscount() != 0) {
                        pastView.text_discount.setVisibility(View.VISIBLE);
                        Spannable spannable = new SpannableString("You saved " + context.getString(R.string.rupee) + " " +
                                Math.abs(order.getDiscount()));
                        // Same ten-character prefix as the running row, so the green span again
                        // starts at the space before the currency.
                        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green_dark)), 9, spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        pastView.text_discount.setText(spannable);
                    } else {
                        pastView.text_discount.setVisibility(View.GONE);
                    }

                    // Cancelled orders show neither the rating nor the rate button; others show
                    // the stored food rating once feedback is received, or the rate button until
                    // then.
                    if (order.getStatus().getStatus().toLowerCase().contains("cancel")) {
                        pastView.linear_rate_value.setVisibility(View.GONE);
                        pastView.text_rate_order.setVisibility(View.GONE);
                    } else {
                        if (order.isFeedback_received()) {
                            pastView.linear_rate_value.setVisibility(View.VISIBLE);
                            pastView.text_rate_order.setVisibility(View.GONE);
                            pastView.text_rate.setText("" + order.getFood_rating_feedback());
                        } else {
                            pastView.linear_rate_value.setVisibility(View.GONE);
                            pastView.text_rate_order.setVisibility(View.VISIBLE);
                        }
                    }

                    // Cross icon for cancelled orders, check icon for all others.
                    if (order.getStatus().getStatus().toLowerCase().contains("cancel")) {
                        pastView.image_type_order.setImageResource(R.drawable.ic_fill_circle_cross);
                    } else {
                        pastView.image_type_order.setImageResource(R.drawable.ic_fill_circle_check);
                    }

                    pastView.text_rate_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the tracking id of the order at the row's current layout
                            // position.
                            listener.onRateOrder(orders.get(holder.getLayoutPosition()).getTracking_id(), holder.getLayoutPosition());
                        }
                    });

                    pastView.text_reorder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Pay-on-delivery orders go to payment with for_repeatOrder true,
                            // marking the call as coming from a past row; other orders are
                            // reordered, and a JSONException from the listener is only printed, so
                            // the click then does nothing more.
                            if (orders.get(holder.getLayoutPosition()).isPay_on_delivery()) {
                                listener.onPostPayment(orders.get(holder.getLayoutPosition()), true, holder.getLayoutPosition());
                            } else {
                                try {
                                    listener.onReorder(orders.get(holder.getLayoutPosition()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the context with the parent's before building holders, because the holder
        // constructors read this field to set fonts.
        context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Any view type other than TYPE_RUNNING, including an unknown value, gets the past-order
        // layout and holder.
        switch (viewType) {
            case TYPE_RUNNING:
                view = mInflater.inflate(R.layout.list_item_orders, parent, false);
                viewHolder = new RunningViewHolder(view);
                break;
            default:
                view = mInflater.inflate(R.layout.list_item_past_order, parent, false);
                viewHolder = new PastViewHolder(view);

                break;
        }
        return viewHolder;
    }


    /**
     * Looks up the running row's views once, applies fonts, and sends taps on the detail area to
     * onItemClick with is_from_completed false.
     */
    public class RunningViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_address_type, image_type_order;
        private TextView text_tracking_id, text_ongoing, text_delivery, text_item_name, text_more,
                text_price, text_track_order, text_cancel_order, text_discount;
        private RelativeLayout layout_address, relative_order_detail;
        private TextView text_eta_detail;
        private LinearLayout linear_status;

        public RunningViewHolder(View view) {
            super(view);
            image_address_type = (ImageView) Util.genericView(view, R.id.image_address_type);
            image_type_order = (ImageView) Util.genericView(view, R.id.image_type_order);
            text_tracking_id = (TextView) Util.genericView(view, R.id.text_tracking_id);
            text_ongoing = (TextView) Util.genericView(view, R.id.text_ongoing);
            text_delivery = (TextView) Util.genericView(view, R.id.text_delivery);
            text_item_name = (TextView) Util.genericView(view, R.id.text_item_name);
            text_more = (TextView) Util.genericView(view, R.id.text_more);
            text_price = (TextView) Util.genericView(view, R.id.text_price);
            text_track_order = (TextView) Util.genericView(view, R.id.text_track_order);
            text_cancel_order = (TextView) Util.genericView(view, R.id.text_cancel_order);
            text_discount = (TextView) Util.genericView(view, R.id.text_discount);
            layout_address = (RelativeLayout) Util.genericView(view, R.id.layout_address);
            relative_order_detail = (RelativeLayout) Util.genericView(view, R.id.relative_order_detail);
            text_eta_detail = (TextView) Util.genericView(view, R.id.text_eta_detail);
            linear_status = (LinearLayout) Util.genericView(view, R.id.linear_status);

            // Fonts use the adapter's context field, which onCreateViewHolder sets before this
            // constructor runs.
            FontUtils.setCustomFont(context, text_cancel_order, "Bold");
            FontUtils.setCustomFont(context, text_track_order, "Bold");
            FontUtils.setCustomFont(context, text_delivery, "Regular");
            FontUtils.setCustomFont(context, text_tracking_id, "Bold");
            FontUtils.setCustomFont(context, text_price, "Bold");
            FontUtils.setCustomFont(context, text_item_name, "Regular");
            FontUtils.setCustomFont(context, text_more, "Regular");


            relative_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so the order passed is the one
                    // currently shown in this row.
                    listener.onItemClick(orders.get(getLayoutPosition()), false, getLayoutPosition());
                }
            });
        }
    }

    /**
     * Past-order counterpart of the running holder; taps on its detail area reach onItemClick with
     * is_from_completed true.
     */
    public class PastViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_early_delivery, image_type_order;
        private TextView text_tracking_id, text_order_time, text_item_name, text_price, text_discount,
                text_more, text_rate, text_rate_order, text_reorder;
        private RelativeLayout relative_order_detail;
        private LinearLayout linear_rate_value;

        public PastViewHolder(View view) {
            super(view);
            image_early_delivery = (ImageView) Util.genericView(view, R.id.image_early_delivery);
            image_type_order = (ImageView) Util.genericView(view, R.id.image_type_order);
            text_tracking_id = (TextView) Util.genericView(view, R.id.text_tracking_id);
            text_order_time = (TextView) Util.genericView(view, R.id.text_order_time);
            linear_rate_value = (LinearLayout) Util.genericView(view, R.id.linear_rate_value);
            text_item_name = (TextView) Util.genericView(view, R.id.text_item_name);
            text_more = (TextView) Util.genericView(view, R.id.text_more);
            text_price = (TextView) Util.genericView(view, R.id.text_price);
            text_rate = (TextView) Util.genericView(view, R.id.text_rate);
            text_rate_order = (TextView) Util.genericView(view, R.id.text_rate_order);
            text_discount = (TextView) Util.genericView(view, R.id.text_discount);
            text_reorder = (TextView) Util.genericView(view, R.id.text_reorder);
            relative_order_detail = (RelativeLayout) Util.genericView(view, R.id.relative_order_detail);
            FontUtils.setCustomFont(context, text_rate_order, "Bold");
            FontUtils.setCustomFont(context, text_rate, "Bold");
            FontUtils.setCustomFont(context, text_reorder, "Bold");
            FontUtils.setCustomFont(context, text_tracking_id, "Bold");
            FontUtils.setCustomFont(context, text_order_time, "Regular");
            FontUtils.setCustomFont(context, text_price, "Bold");
            FontUtils.setCustomFont(context, text_item_name, "Regular");
            FontUtils.setCustomFont(context, text_more, "Regular");

            relative_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(orders.get(getLayoutPosition()), true, getLayoutPosition());
                }
            });


        }
    }

    /**
     * Callbacks for every row action; each receives the order or its tracking id, plus the row's
     * layout position where a position parameter exists.
     */
    public interface OrderListener {
        void onTrackOrder(CustomerOrder order, int position);

        /**
         * The adapter passes the order's total payable, as text, as available_balance.
         */
        void onCancelOrder(String tracking_id, String available_balance);

        /**
         * for_repeatOrder is false from a running row's pay button and true from a past row's pay
         * button.
         */
        void onPostPayment(CustomerOrder order, boolean for_repeatOrder, int position);

        /**
         * May throw JSONException; the reorder click catches it and prints the stack trace.
         */
        void onReorder(CustomerOrder order) throws JSONException;

        void onRateOrder(String tracking_id, int position);

        void onItemClick(CustomerOrder order, boolean is_from_completed, int position);
    }
}
