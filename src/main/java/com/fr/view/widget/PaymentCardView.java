package com.fr.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.galtatia.R;

/**
 * Card entry form (layout payment_card_view): name, number, expiry month and year, credit or
 * debit, and "save this card". Done hands the entered card to the listener, or an error message
 * when a field is missing or malformed; the cancel image cancels.
 */
public class PaymentCardView extends FrameLayout {

    public interface InteractionListener {
        void addCard(String name, String cardNo, String month, String year, String type, boolean flag);

        void cancel();

        void notifyError(String message);
    }

    private InteractionListener listener;

    public PaymentCardView(Context context) {
        super(context);
        init();
    }

    public PaymentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }

    private void init() {
        inflate(getContext(), R.layout.payment_card_view, this);
        findViewById(R.id.button_done).setOnClickListener(view -> submit());
        findViewById(R.id.image_cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    private void submit() {
        if (listener == null) {
            return;
        }
        String name = text(R.id.edit_name);
        String cardNo = text(R.id.edit_card_no).replaceAll("[\\s-]", "");
        String month = text(R.id.edit_month);
        String year = text(R.id.edit_year);
        if (name.isEmpty()) {
            listener.notifyError(getContext().getString(R.string.err_account_holder_name_empty));
        } else if (cardNo.isEmpty()) {
            listener.notifyError(getContext().getString(R.string.err_enter_card_number));
        } else if (!cardNo.matches("\\d{12,19}")) {
            listener.notifyError(getContext().getString(R.string.err_invalid_card));
        } else if (!month.matches("\\d{1,2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12
                || !year.matches("\\d{2}|\\d{4}")) {
            listener.notifyError(getContext().getString(R.string.err_invalid_expiry_date));
        } else {
            String type = ((RadioButton) findViewById(R.id.radio_debit)).isChecked() ? "Debit" : "Credit";
            boolean saveCard = ((CheckBox) findViewById(R.id.check_save_card)).isChecked();
            listener.addCard(name, cardNo, month, year, type, saveCard);
        }
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
