/*
 * Fills a grid of payment options, each cell showing the option's label, an icon chosen by
 * matching its name, and a tick when the option is checked. Selection state lives in the
 * PaymentOption objects shared with the caller, not in the views. A tap on a cell's selector
 * clears every option's check, checks the tapped one, refreshes the grid, then calls one of three
 * listener methods chosen by the option's name. The cell's position travels to the click handler
 * through the selector view's plain tag, and its view holder through a keyed tag.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

public class WalletGridListAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = LogUtils.makeLogTag(WalletGridListAdapter.class);

    private Context context;
    private List<PaymentOption> sPaymentOption;
    private LayoutInflater layoutInflater;
    private WalletGridListAdapterListener listener;

    public WalletGridListAdapter(Context context, List<PaymentOption> categories, WalletGridListAdapterListener listener) {
        super();
        this.context = context;
        this.sPaymentOption = categories;
        this.listener = listener;

        try {
            // If the lookup throws, the exception is only printed and layoutInflater stays null.
            this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface WalletGridListAdapterListener {
        void onWalletSelected(PaymentOption mPayment);

        void onPayLaterSelected(PaymentOption mPayment);

        void onUpiSelected(PaymentOption mPayment);
    }

    //Holds the views of one row
    private class ViewHolder {
        RelativeLayout linear_selector;
        ImageView image_tick;
        TextView text_title;
        ImageView image_bank;
    }

    @Override
    public int getCount() {
        if (sPaymentOption == null) {
            return 0;
        }
        return sPaymentOption.size();
    }

    @Override
    public Object getItem(int i) {
        return sPaymentOption.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    private View tempview;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View grid;

        // Every call inflates a new cell and does not use the passed-in view, so the holder built
        // below is always fresh.
        grid = layoutInflater.inflate(R.layout.list_item_netbanking_bank, null);


        ViewHolder viewHolder = new WalletGridListAdapter.ViewHolder();
        viewHolder.linear_selector = Util.genericView(grid, com.galtatia.mealfulwraps.R.id.linear_selector);
        viewHolder.image_tick = Util.genericView(grid, com.galtatia.mealfulwraps.R.id.image_tick);
        viewHolder.image_bank = Util.genericView(grid, com.galtatia.mealfulwraps.R.id.image_bank);
        viewHolder.text_title = Util.genericView(grid, com.galtatia.mealfulwraps.R.id.text_title);
        // The keyed tag carries the holder to clickedView; the plain tag is set to the position a
        // few lines down, and the two do not overwrite each other.
        viewHolder.linear_selector.setTag(R.id.TAG_ID, viewHolder);
        grid.setTag(viewHolder);
        FontUtils.setDefaultFont(context, grid);

        //Set default value
        ViewHolder holder = (ViewHolder) grid.getTag();
        holder.text_title.setText("");
        // clickedView parses this tag back into the index of the tapped option.
        holder.linear_selector.setTag(position);

        PaymentOption aPaymentOption = sPaymentOption.get(position);

        //Setting the Label name
        holder.text_title.setText(aPaymentOption.getLabel());

        //Display Tick or not depending upon the Selection Condition
        holder.image_tick.setVisibility(View.GONE);
        if (aPaymentOption.isChecked()) {
            holder.image_tick.setVisibility(View.VISIBLE);
        }


        //Set Icon
        if (aPaymentOption.getName().equalsIgnoreCase("paytm")) {
            holder.image_bank.setImageResource(R.drawable.ic_paytm);
        }


        if (aPaymentOption.getName().equalsIgnoreCase("citrus")) {
            holder.image_bank.setImageResource(R.drawable.ic_citrus);
        }

        if (aPaymentOption.getName().equalsIgnoreCase("mobikwik")) {
            holder.image_bank.setImageResource(R.drawable.ic_mobikwik);
        }

        if (aPaymentOption.getName().equalsIgnoreCase("ola money")) {
            holder.image_bank.setImageResource(R.drawable.ic_ola_money);
        }

        if (aPaymentOption.getName().equalsIgnoreCase("payumoney")) {
            holder.image_bank.setImageResource(R.drawable.ic_payu_money);
        }

        if (aPaymentOption.getName().equalsIgnoreCase("freecharge")) {
            holder.image_bank.setImageResource(R.drawable.ic_freecharge);
        }

        if (aPaymentOption.getName().equalsIgnoreCase("simpl")) {
            holder.image_bank.setImageResource(R.drawable.ic_simpl);
        }

        if (aPaymentOption.getName().equalsIgnoreCase("phonepe")) {
            holder.image_bank.setImageResource(R.drawable.phone_pe);
        }

        if (aPaymentOption.getName().equalsIgnoreCase("citrus_lazypay")) {
            holder.image_bank.setImageResource(R.drawable.ic_citrus_lazypay);
        }

        if (aPaymentOption.getName().equalsIgnoreCase("AmazonPay")) {
            holder.image_bank.setImageResource(R.drawable.ic_amazon_pay);
        }
        if (aPaymentOption.getName().equalsIgnoreCase("Airtel")) {
            holder.image_bank.setImageResource(R.drawable.ic_airtel);
        }
        // The adapter itself handles clicks, and onClick filters by view id.
        holder.linear_selector.setOnClickListener(this);

        return grid;
    }

    private void clickedView(View view) {

        // The tag is the boxed position, so toString then parseInt gives it back, for example tag
        // 3 becomes "3" then 3.
        int position = Integer.parseInt(view.getTag().toString());

        LogUtils.verbose(TAG, " View Clicked");

        ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.TAG_ID);

        // Shows the tick on the tapped cell at once, before the refresh below redraws every cell
        // from the checked flags.
        viewHolder.image_tick.setVisibility(View.VISIBLE);

        // Clearing every flag first keeps exactly one option checked after the tap.
        for (PaymentOption aPaymentOption : sPaymentOption) {
            aPaymentOption.setIsChecked(false);
        }

        PaymentOption mPayment = sPaymentOption.get(position);
        mPayment.setIsChecked(true);
        // Refresh runs before the callback, so the grid already shows the new tick when the
        // listener acts.
        notifyDataSetChanged();

        // One name goes to the UPI callback, two names to the pay-later callback, and every other
        // name, including unknown ones, to the wallet callback.
        if (mPayment.getName().equalsIgnoreCase("phonepe")) {
            listener.onUpiSelected(mPayment);
        } else if (mPayment.getName().equalsIgnoreCase("simpl") || mPayment.getName().equalsIgnoreCase("citrus_lazypay")) {
            listener.onPayLaterSelected(mPayment);
        } else {
            listener.onWalletSelected(mPayment);
        }


    }

    @Override
    public void onClick(View view) {

        // Only taps on the selector view are handled; any other id is ignored.
        if (view.getId() == com.galtatia.mealfulwraps.R.id.linear_selector) {

            clickedView(view);

        }

    }
}
