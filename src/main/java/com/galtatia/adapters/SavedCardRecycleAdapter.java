/*
 * Shows a list of saved payment cards, each row with a card-network icon, a masked card number, a
 * selected state and a delete button. The caller supplies the card list and a listener.
 * onCreateViewHolder stores the parent's context, and the ViewHolder constructor then uses it for
 * the title font; the delete dialog uses it later. A confirmed delete is handed back through
 * SavedcardListener.onDelete, and the adapter does not change its own list.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretia.sdk.payment.CardOption;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

public class SavedCardRecycleAdapter extends RecyclerView.Adapter<SavedCardRecycleAdapter.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(SavedCardRecycleAdapter.class);
    /**
     * Set from the parent in onCreateViewHolder, not in the constructor, so it stays null until
     * the first row is created.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private List<PaymentMethodType> paymentOptions;
    private SavedcardListener savedcardListener;

    public SavedCardRecycleAdapter(List<PaymentMethodType> paymentOptions, SavedcardListener savedcardListener) {

        this.paymentOptions = paymentOptions;
        this.savedcardListener = savedcardListener;
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return (paymentOptions == null) ? 0 : paymentOptions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Rows are recycled, so every icon, the title and the selected state are reset first;
        // otherwise a row could keep the brand icon or selection of the card it showed before.
        holder.text_title.setText("");
        holder.relative_selector.setSelected(false);
        holder.image_master.setVisibility(View.GONE);
        holder.image_visa.setVisibility(View.GONE);
        holder.image_amex.setVisibility(View.GONE);
        holder.image_maestro.setVisibility(View.GONE);
        holder.image_diners.setVisibility(View.GONE);
        holder.image_discover.setVisibility(View.GONE);
        holder.image_jcb.setVisibility(View.GONE);
        holder.image_rupay.setVisibility(View.GONE);
        holder.image_dummy.setVisibility(View.GONE);
        holder.image_sodexo.setVisibility(View.GONE);


        PaymentMethodType paymentMethodType = paymentOptions.get(position);


        // The payment SDK works out the scheme name from the card number. A null name becomes an
        // empty string so the switch below does not throw, and it then falls to the generic icon.
        String cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(paymentMethodType.getCardNumber())
                .getName();
        if (cardScheme == null)
            cardScheme = "";

        // Matching is exact and case-sensitive, and several spellings map to one icon. Any name
        // not listed here, including the empty string, shows image_dummy. This adapter never shows
        // the Sodexo icon.
        switch (cardScheme) {
            case "visa":
            case "VISA":
                holder.image_visa.setVisibility(View.VISIBLE);
                break;

            case "mcrd":
            case "Master Card":
            case "MASTER_CARD":
            case "MASTERCARD":
            case "MASTER":
                holder.image_master.setVisibility(View.VISIBLE);
                break;

            case "mtro":
            case "Maestro Card":
            case "MAESTRO":
                holder.image_maestro.setVisibility(View.VISIBLE);
                break;

            case "DINERS":
                holder.image_diners.setVisibility(View.VISIBLE);
                break;

            case "DISCOVER":
                holder.image_discover.setVisibility(View.VISIBLE);
                break;

            case "JCB":
            case "jcb":
                holder.image_jcb.setVisibility(View.VISIBLE);
                break;

            case "AMEX":
            case "amex":
                holder.image_amex.setVisibility(View.VISIBLE);
                break;

            case "RuPay":
            case "RUPAY":
            case "RPAY":
                holder.image_rupay.setVisibility(View.VISIBLE);
                break;

            default:
                holder.image_dummy.setVisibility(View.VISIBLE);

        }

        // Selection follows the model's checked flag; the reset above has already cleared it for
        // unchecked cards.
        if (paymentMethodType.isChecked())
            holder.relative_selector.setSelected(true);

        // The card is stored on the delete view and read back in onClick, so the dialog acts on
        // whichever card the view is bound to when it is clicked.
        holder.relative_delete.setTag(paymentMethodType);
        holder.relative_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final PaymentMethodType paymentMethodType = (PaymentMethodType) view.getTag();
                AlertDialogBox.Builder deleteCardDialog = new AlertDialogBox.Builder();
                deleteCardDialog.setTitle(context.getString(R.string.msg_delete_card))
                        .setTextNegativeAction(context.getString(R.string.button_no))
                        .setTextPositiveAction(context.getString(R.string.button_yes))
                        .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                            @Override
                            public void onPositiveActionAlert() {

                                // Only the Yes action is wired here. Removing the card and
                                // refreshing the list are left to the listener.
                                savedcardListener.onDelete(paymentMethodType);
                            }
                        });
                deleteCardDialog.setTitleTextFont("Regular").setNegativeActionButtonFont("Bold").setPositiveActionButtonFont("Bold");
                deleteCardDialog.buildDialog(context);
            }
        });
        if (paymentMethodType.isSavedLocally()) {

            // Locally saved cards are always masked as the first six characters with any hyphens
            // removed, then six X's, then everything from index 12 on. For example,
            // 4111111111111111 becomes 411111 + XXXXXX + 1111 = 411111XXXXXX1111.
            String cardNumber = paymentMethodType.getCardNumber().substring(0, 6).replace("-", "");
            String cardNumber2 = paymentMethodType.getCardNumber().substring(12);
            cardNumber += "XXXXXX" + cardNumber2;

            holder.text_title.setText(cardNumber);
        } else {
            // Other cards are shown unchanged if they already contain XXXXXX or are shorter than
            // 15 characters. Otherwise they get the same six-plus-tail masking as above.
            String cardNumber = paymentMethodType.getCardNumber().contains("XXXXXX") ? paymentMethodType.getCardNumber() : paymentMethodType.getCardNumber().length() < 15 ? paymentMethodType.getCardNumber() : paymentMethodType.getCardNumber().substring(0, 6).replace("-", "") + "XXXXXX" + paymentMethodType.getCardNumber().substring(12);

            holder.text_title.setText(cardNumber);
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Captured here because the ViewHolder constructor called next reads this field for
        // FontUtils.
        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.listitem_savedcards, parent, false);

        return new ViewHolder(view);
    }


    /**
     * A non-static inner class, so its constructor can reach the adapter's context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relative_selector, relative_delete;
        TextView text_title, text_cardholder;
        ImageView image_master, image_visa, image_amex, image_maestro, image_diners;
        ImageView image_discover, image_jcb, image_rupay, image_dummy, image_sodexo;


        public ViewHolder(View view) {
            super(view);

            relative_selector = Util.genericView(view, R.id.relative_selector);
            text_title = Util.genericView(view, com.galtatia.mealfulwraps.R.id.text_title);
            text_cardholder = Util.genericView(view, R.id.text_cardholder);
            image_master = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_master);
            image_visa = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_visa);
            image_amex = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_amex);
            image_maestro = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_maestro);
            image_diners = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_diners);
            image_discover = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_discover);
            image_jcb = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_jcb);
            image_rupay = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_rupay);
            image_dummy = Util.genericView(view, com.galtatia.mealfulwraps.R.id.image_dummy);
            image_sodexo = Util.genericView(view, R.id.image_sodexo);

            relative_delete = Util.genericView(view, R.id.relative_delete);

            FontUtils.setCustomFont(context, text_title, "Regular");
        }
    }


    /**
     * Implemented by the screen that owns the list; called once the user confirms deletion in the
     * dialog.
     */
    public interface SavedcardListener {

        void onDelete(PaymentMethodType paymentMethodType);

    }


}
