/*
 * Shows a list of coupons and lets the user apply the ones that can be applied. Each row is bound
 * in one of two ways. An applicable coupon gets a green discount line, a white background and an
 * apply button. A coupon that is not applicable gets an orange extra-amount line, a not-applicable
 * background and no button. Tapping apply records an analytics click, then either opens login for
 * a result or passes the coupon code to the CouponListener. The context is replaced by the
 * parent's context in onCreateViewHolder, and ViewHolder reads it to set fonts.
 */
package com.galtatia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.activities.LoginActivity;
import com.galtatia.models.coupon.Coupon;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private ArrayList<Coupon> coupons;
    private Context context;
    private CouponListener listener;
    /**
     * Passed to the analytics call as the screen the click came from.
     */
    private String previousScreen = "New Cart Screen";

    public CouponAdapter(Context context, ArrayList<Coupon> coupons, CouponListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Coupon coupon = coupons.get(position);
        viewHolder.text_coupon_code.setText(coupon.getCode());
        // Visibility is set in both branches because recycled rows keep whatever state the
        // previous coupon left.
        if (coupon.getDescription() != null && !coupon.getDescription().isEmpty()) {
            viewHolder.text_desc.setVisibility(View.VISIBLE);
            viewHolder.text_desc.setText(coupon.getDescription());
        } else {
            viewHolder.text_desc.setVisibility(View.GONE);
        }

        // Applicability alone picks the text colour, the background and whether the apply button
        // is shown.
        if (coupon.isIs_applicable()) {
            if (coupon.getDiscount_text() != null && !coupon.getDiscount_text().isEmpty()) {
                viewHolder.text_discount_value.setTextColor(context.getResources().getColor(R.color.color_coupon_apply_green));
                viewHolder.text_discount_value.setVisibility(View.VISIBLE);
                viewHolder.text_discount_value.setText(coupon.getDiscount_text());

            } else {
                viewHolder.text_discount_value.setVisibility(View.GONE);
            }

            viewHolder.text_apply.setVisibility(View.VISIBLE);
            viewHolder.relative_details.setBackgroundColor(context.getResources().getColor(R.color.white));
            // At click time the coupon is read again through getLayoutPosition, so the code that
            // is used belongs to the row's current position, not to the position captured during
            // binding.
            viewHolder.text_apply.setOnClickListener(view -> {
                // The event label is the apply string, the coupon code in parentheses and the
                // coupon string, joined with spaces.
                Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(context), Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                        context.getString(R.string.apply) + " (" + coupons.get(viewHolder.getLayoutPosition()).getCode() + ") " + context.getString(R.string.coupon),
                        context.getString(R.string.apply_coupon_button), -1, new WeakReference<>(context));

                // A customer who exists but is not logged in is sent to login for a result with
                // START_LOGIN. If there is no customer at all, the coupon is applied directly.
                if (Util.getCustomer(view.getContext()) != null && !Util.isUserLoggedIn(view.getContext())) {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    intent.putExtra("isforresult", true);
                    ((Activity) view.getContext()).startActivityForResult(intent, RequestCodes.START_LOGIN);
                } else {
                    // A non-empty payment option code sends the user to bank selection with the
                    // coupon. Otherwise only the code is passed to onApply.
                    if (coupons.get(viewHolder.getLayoutPosition()).getPayment_option_code() != null && !coupons.get(viewHolder.getLayoutPosition()).getPayment_option_code().isEmpty())
                        listener.selectBankWithCoupon(coupons.get(viewHolder.getLayoutPosition()).getPayment_option_code(), coupons.get(viewHolder.getLayoutPosition()).getCode());
                    else
                        listener.onApply(coupons.get(viewHolder.getLayoutPosition()).getCode());
                }
            });
        } else {
            // When the coupon is not applicable, the row shows the extra amount text when there is
            // some, and the discount text is not used.
            if (coupon.getExtra_amount_text() != null && !coupon.getExtra_amount_text().isEmpty()) {
                viewHolder.text_discount_value.setTextColor(context.getResources().getColor(R.color.coupon_orange));
                viewHolder.text_discount_value.setVisibility(View.VISIBLE);
                viewHolder.text_discount_value.setText(coupon.getExtra_amount_text());
            } else {
                viewHolder.text_discount_value.setVisibility(View.GONE);
            }
            // The apply button is hidden, so a not-applicable row offers no way to apply its
            // coupon.
            viewHolder.text_apply.setVisibility(View.GONE);
            viewHolder.relative_details.setBackgroundColor(context.getResources().getColor(R.color.color_coupon_bg_not_applicable));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rebinds context to the parent's context, which the ViewHolder constructor then uses for
        // fonts and onBindViewHolder uses for colours.
        context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_coupon, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Implemented by the host so it can act on an applied coupon, either by code alone or by
     * payment option plus code.
     */
    public interface CouponListener {
        void onApply(String coupon);

        void selectBankWithCoupon(String paymentOptionCode, String discountCode);
    }

    /**
     * An inner, non-static class, so its constructor reads the adapter's context field to apply
     * bold and light fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView text_apply, text_coupon_code, text_desc, text_discount_value;
        private RelativeLayout relative_details;

        public ViewHolder(View itemView) {
            super(itemView);
            text_apply = (TextView) Util.genericView(itemView, R.id.text_apply);
            text_coupon_code = (TextView) Util.genericView(itemView, R.id.text_coupon_code);
            text_desc = (TextView) Util.genericView(itemView, R.id.text_desc);
            text_discount_value = (TextView) Util.genericView(itemView, R.id.text_discount_value);
            relative_details = (RelativeLayout) Util.genericView(itemView, R.id.relative_details);

            FontUtils.setCustomFont(context, text_apply, "Bold");
            FontUtils.setCustomFont(context, text_coupon_code, "Bold");
            FontUtils.setCustomFont(context, text_desc, "Light");
            FontUtils.setCustomFont(context, text_discount_value, "Bold");

        }
    }
}
