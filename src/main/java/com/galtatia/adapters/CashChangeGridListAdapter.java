/*
 * Shows payment options as a single-choice radio list. The checked flags live on the PaymentOption
 * objects themselves, and the caller's list is changed in place. When built, the adapter reports
 * the first option already checked. If none is checked, it marks index 0 and reports that one.
 * Clicking a row reads its position from the row's tag, unchecks every option, checks the clicked
 * one, calls the listener and redraws. An empty list gets no callback at all.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.List;

public class CashChangeGridListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<PaymentOption> sPaymentOption;
    private Context context;
    private LayoutInflater layoutInflater;
    private CashChangeGridListener listener;

    public CashChangeGridListAdapter(Context currentContext,
                                     List<PaymentOption> paymentOption,
                                     CashChangeGridListener listener) {
        this.context = currentContext;
        this.sPaymentOption = paymentOption;
        this.listener = listener;
        try {
            // If this fails, the inflater stays null; getView uses it without checking again.
            layoutInflater = (LayoutInflater) currentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (sPaymentOption.size() > 0) {
            // Example with three unchecked options: s runs 0, 1, 2, nothing matches, and at s == 2
            // the first option is checked and reported. If option 1 were checked, the loop reports
            // it and breaks before the fallback.
            for (int s = 0; s < sPaymentOption.size(); s++) {
                if (sPaymentOption.get(s).isChecked()) {
                    listener.onCashChangeClick(sPaymentOption.get(s));
                    break;
                } if (s == sPaymentOption.size()-1){
                    sPaymentOption.get(0).setIsChecked(true);
                    listener.onCashChangeClick(sPaymentOption.get(0));
                }
            }
        } else {
            return;
        }


    }

    private void clickedView(View v) {
        // The default tag holds the row position set in getView; the holder is stored under the
        // TAG_ID key so the two do not collide.
        int position = Integer.parseInt(v.getTag().toString());

        for (PaymentOption temp : sPaymentOption) {
            temp.setIsChecked(false);
        }

        PaymentOption paymentOption = sPaymentOption.get(position);
        paymentOption.setIsChecked(true);
        listener.onCashChangeClick(paymentOption);
        // Redraws every row so the old selection's radio button shows as unchecked.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (sPaymentOption == null)
        {
            return 0;
        }
        return sPaymentOption.size();
    }

    @Override
    public Object getItem(int position) {
        return sPaymentOption.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_cash_change, null);
            viewHolder = new ViewHolder();
            viewHolder.button_checkbox = Util.genericView(convertView, com.galtatia.mealfulwraps.R.id.button_checkbox);

            // The first state (minus state_checked) matches unchecked buttons and gets dark gray;
            // checked buttons get the red color.
            int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_checked }, // unchecked
                    new int[] {  android.R.attr.state_checked }  // checked

            };

            int[] colors = new int[] {
                    Color.DKGRAY,
                    ContextCompat.getColor(parent.getContext(), R.color.color_red_new)
            };

            ColorStateList myList = new ColorStateList(states, colors);

            ((AppCompatRadioButton) viewHolder.button_checkbox).setSupportButtonTintList(myList);

            viewHolder.linear_selector = Util.genericView(convertView, com.galtatia.mealfulwraps.R.id.linear_selector);
            viewHolder.text_title = Util.genericView(convertView, com.galtatia.mealfulwraps.R.id.text_title);

            // Stored under a keyed tag because the default tag of linear_selector is overwritten
            // with the position on every bind.
            viewHolder.linear_selector.setTag(R.id.TAG_ID, viewHolder);
            convertView.setTag(viewHolder);
        }

        FontUtils.setDefaultFont(context, convertView);
        viewHolder = (ViewHolder) convertView.getTag();


        viewHolder.text_title.setText("");
        // Refreshed on every bind, since a recycled row may now stand for a different position.
        viewHolder.linear_selector.setTag(position);

        PaymentOption option = sPaymentOption.get(position);
        // Reset to false first so a recycled row that was checked does not stay checked.
        viewHolder.button_checkbox.setChecked(false);
        if (option.isChecked()) {
            viewHolder.button_checkbox.setChecked(true);
        }
        viewHolder.text_title.setText(option.getLabel());

        // Set on every bind; onClick acts only on this view's id.
        viewHolder.linear_selector.setOnClickListener(this);
        return convertView;
    }



    public interface CashChangeGridListener {
        public void onCashChangeClick(PaymentOption option);

    }

    private class ViewHolder {
        RadioButton button_checkbox;
        TextView text_title;
        LinearLayout linear_selector;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.galtatia.mealfulwraps.R.id.linear_selector) {
            clickedView(v);
        }
    }
}
