/*
 * Lists bank payment options and lets the user pick one. The picked option is stored as JSON in
 * AppSettings under PREF_SELECT_BANK_LIST. Each bind reads that entry back and marks a row when
 * its label matches, ignoring case. Tapping a row stores that option, sets RESULT_OK and calls
 * onBackPressed on the host. The context is taken from the parent in onCreateViewHolder and must
 * be an Activity for the click to work.
 */
package com.galtatia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;

import java.util.List;

public class AllBankRecycleAdapter extends RecyclerView.Adapter<AllBankRecycleAdapter.ViewHolder> {


    private List<PaymentOption> sPaymentOption;
    private Context context;
    public AllBankRecycleAdapter(List<PaymentOption> sPaymentOption) {
        this.sPaymentOption=sPaymentOption;
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return sPaymentOption == null || sPaymentOption.isEmpty() ? 0 : sPaymentOption.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentOption paymentOption = sPaymentOption.get(position);
        holder.bankName.setText(paymentOption.getLabel());
        // The stored choice is parsed again on every bind. The null checks cover a missing choice
        // or a missing label.
        PaymentOption  getPaymentOptionData=new Gson().
                fromJson(AppSettings.getValue(context, "PREF_SELECT_BANK_LIST",""),PaymentOption.class);

        if(getPaymentOptionData!=null && getPaymentOptionData.getLabel() !=null &&
                getPaymentOptionData.getLabel().equalsIgnoreCase(sPaymentOption.get(position).getLabel())){
            holder.bankIcon.setSelected(true);
        } else {
            holder.bankIcon.setSelected(false);
        }

       // A tap stores the option, reports RESULT_OK and closes the host activity through
       // onBackPressed.
       holder.bank_list_item.setOnClickListener(view -> {
           sPaymentOption.get(position).setIsChecked(true);
           holder.bankIcon.setChecked(true);
           notifyItemChanged(position);

           AppSettings.setValue(view.getContext(), "PREF_SELECT_BANK_LIST", new Gson().toJson(sPaymentOption.get(position)));
           ((Activity) context).setResult(Activity.RESULT_OK);
           ((Activity)context).onBackPressed();

      });
    }

    @Override
    public AllBankRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // context must be set before the ViewHolder is built, because the ViewHolder constructor
        // reads it for the tint colour.
        context=parent.getContext();
         View itemView = LayoutInflater.from(context).
                inflate(R.layout.layout_bank_list_item, parent, false);
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bank_list_item;
        RadioButton bankIcon;
        TextView bankName;
        public ViewHolder(View itemView) {
            super(itemView);
            bank_list_item = itemView.findViewById(R.id.bank_list_item);
            bankIcon = itemView.findViewById(R.id.bank_icon);
            // The bank name id comes from the com.fenrorio.sdkui R class.
            bankName = itemView.findViewById(com.fenrorio.sdkui.R.id.bank_name);
            // The unchecked state is listed before checked: unchecked is dark grey and checked is
            // color_red_new.
            final int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked},  // checked
            };
            final int[] colors = new int[]{Color.DKGRAY, ContextCompat.getColor(context, R.color.color_red_new),};
            final ColorStateList colorStateList = new ColorStateList(states, colors);
            AppCompatRadioButton rb = (AppCompatRadioButton) bankIcon;

            rb.setSupportButtonTintList(colorStateList);
        }
    }

}
