/*
 * Lists saved cards as rows with a scheme logo, a shortened card number and a CVV field. Each row
 * view has two tags: its ViewHolder as the default tag and its position under TAG_ID. getView sets
 * both, and onClick reads both. A click with a CVV shorter than three characters shows a toast.
 * Otherwise the card and its CVV go to the callback. In both cases the card is marked checked.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

/**
 * Adapter class for citrus card list.
 */
public class CitrusCartListAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = LogUtils.makeLogTag(CitrusCartListAdapter.class);
    private Context context;
    private List<PaymentMethodType> paymentOptions;
    private LayoutInflater layoutInflater;
    private CardSelected cardSelectedCallback;

    /**
     * Citrus Card List Adapter constructor.
     * @param activityContext Activity context.
     * @param paymentOptions Citrus cards list.
     * @param listener Citrus card list item click callback listener.
     */
    public CitrusCartListAdapter(Context activityContext,
                                 List<PaymentMethodType> paymentOptions,
                                 CardSelected listener) {
        this.context = activityContext;
        this.paymentOptions = paymentOptions;
        this.cardSelectedCallback = listener;

        try {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void defaultConfiguration(View convertView, int position) {
        // Only stores the holder of the row just bound; position is not used.
        mViewHolder = (ViewHolder) convertView.getTag();
    }

    /**
     * Holds the holder of whichever row getView bound last.
     */
    ViewHolder mViewHolder = null;


    private class ViewHolder {
        TextView text_title;
        EditText edit_cvv;
        ImageView image_master;
        ImageView image_visa;
        ImageView image_amex;
        ImageView image_maestro;
        ImageView image_diners;
        ImageView image_discover;
        ImageView image_jcb;
        RelativeLayout relative_selector;
    }

    @Override
    public int getCount() {
        if (paymentOptions == null) {
            return 0;
        } else {
            return paymentOptions.size();
        }
    }

    @Override
    public Object getItem(int position) {
        PaymentMethodType country = null;
        try {
            // Any failure, such as an index out of range, is caught, and null is returned.
            country = (PaymentMethodType) paymentOptions.get(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return country;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched again here in case the constructor's attempt failed and left it null.
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.list_item_citrus_card, null);
            holder = new ViewHolder();
            holder.relative_selector = Util.genericView(convertView,
                    R.id.relative_selector);
            holder.text_title = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.text_title);
            holder.edit_cvv = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.edit_cvv);
            holder.image_master = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.image_master);
            holder.image_visa = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.image_visa);
            holder.image_amex = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.image_amex);

            holder.image_maestro = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.image_maestro);
            holder.image_diners = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.image_diners);
            holder.image_discover = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.image_discover);
            holder.image_jcb = Util.genericView(convertView,
                    com.galtatia.mealfulwraps.R.id.image_jcb);

            FontUtils.setCustomFont(context, holder.text_title, "Regular");
            convertView.setTag(holder);
            // The whole row takes the click, and the listener is attached only once when the view
            // is created.
            convertView.setOnClickListener(this);
        }

        // Updated on every bind because a recycled view may now show another position; onClick
        // depends on this tag.
        convertView.setTag(R.id.TAG_ID, position);
        holder = (ViewHolder) convertView.getTag();
        // Every field is reset so a recycled row keeps no text, CVV, selection or logo from the
        // card it showed before.
        holder.text_title.setText("");
        holder.edit_cvv.setText("");
        holder.relative_selector.setSelected(false);

        holder.image_master.setVisibility(View.GONE);
        holder.image_visa.setVisibility(View.GONE);
        holder.image_amex.setVisibility(View.GONE);
        holder.image_maestro.setVisibility(View.GONE);
        holder.image_diners.setVisibility(View.GONE);
        holder.image_discover.setVisibility(View.GONE);
        holder.image_jcb.setVisibility(View.GONE);

        PaymentMethodType paymentMethodType = paymentOptions.get(position);

        // A scheme not listed here leaves all seven logos hidden.
        switch (paymentMethodType.getCardScheme()) {
            case "VISA":
                holder.image_visa.setVisibility(View.VISIBLE);
                break;

            case "MASTER_CARD":
                holder.image_master.setVisibility(View.VISIBLE);
                break;

            case "MAESTRO":
                holder.image_maestro.setVisibility(View.VISIBLE);
                break;

            case "DINERS":
                holder.image_diners.setVisibility(View.VISIBLE);
                break;

            case "JCB":
                holder.image_jcb.setVisibility(View.VISIBLE);
                break;

            case "AMEX":
                holder.image_amex.setVisibility(View.VISIBLE);
                break;

            case "DISCOVER":
                holder.image_discover.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // Otherwise it stays unselected from the reset above.
        if (paymentMethodType.isChecked()) {
            holder.relative_selector.setSelected(true);
        }

        if (paymentMethodType.isSavedLocally()){
            // Needs at least four characters; "4111111111111111" is shown as "XXXX1111".
            String lastFourNumbers = paymentMethodType.getCardNumber().substring(paymentMethodType.getCardNumber().length() - 4, paymentMethodType.getCardNumber().length());
            LogUtils.verbose(TAG, " Last four number "+lastFourNumbers);
            holder.text_title.setText("XXXX"+lastFourNumbers);
        }
        else {
            // Cards not saved locally show their last eight characters, so "4111111111111111"
            // appears as "11111111"; the number needs at least eight characters.
            holder.text_title.setText(paymentMethodType.getCardNumber().substring(paymentMethodType.getCardNumber().length() - 8, paymentMethodType.getCardNumber().length()));
        }

        defaultConfiguration(convertView, position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Position comes from the TAG_ID tag and the holder from the default tag, both set in
        // getView.
        int position = Integer.parseInt(view.getTag(R.id.TAG_ID).toString());

        ViewHolder holder = (ViewHolder) view.getTag();
        PaymentMethodType creditCardInfo = paymentOptions.get(position);
        // Only the length is checked; any three or more characters reach the callback.
        if (holder.edit_cvv.getText().length() < 3){
            Toast.makeText(context, "Enter valid CVV code", Toast.LENGTH_LONG).show();
        }
        else {
            cardSelectedCallback.onCardSelected(paymentOptions.get(position), holder.edit_cvv.getText().toString());
        }
        // Runs even when the CVV was too short. Other cards are not unchecked, and the list is not
        // refreshed, so the selected look appears only on the next bind.
        creditCardInfo.setChecked(true);
    }

    /**
     * Interface for citrus card click callback.
     */
    public interface CardSelected {
        void onCardSelected(PaymentMethodType card, String cvv);
    }
}
