/*
 * Shows a full-width, centered dialog where the customer types a one-time code sent to their
 * phone. The constructor sets the layout and window size. onCreate then looks up the views, colors
 * them from UiStyleConfig and wires the listeners, in that order because the later two steps use
 * the fields the lookup fills. Submitting hands the typed text to the OtpListener and closes the
 * dialog, while resend only notifies the listener and leaves it open. The validate button is
 * enabled and recolored on every text change, as judged by CommonUtils.isValidString.
 */
package com.galtatia.ponchopayments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.models.customer.Customer;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.UiStyleConfig;
import com.galtatia.progressview.IndeterminateCircularProgress;

/**
 * Back presses and outside taps cannot close it, because onCreate turns cancelable off. Within
 * this class, only the close icon or a submit dismisses it.
 */
public class OtpDialog extends Dialog {

    private EditText otpInput;
    private TextView resendOtpButton;
    private TextView validateButton;
    private TextView enterOtpText;
    private RelativeLayout progressLayout;
    private IndeterminateCircularProgress progressView;
    private ImageView  closeButton;
    /**
     * Kept from the constructor for applyStyle's resource lookups; the text watcher and message
     * code use getContext() instead.
     */
    private Context context;
    /**
     * Must be non-null: every submit and resend tap calls it without a check.
     */
    private OtpListener listener;
    /**
     * Read only in setupListeners, to put the phone number into the prompt, so it must be non-null
     * by the time the dialog is first shown.
     */
    private Customer customer;

    /**
     * onOtpSubmitted receives the input text exactly as typed, with no trimming or checking here;
     * onResendRequested fires once per resend tap.
     */
    public interface OtpListener{
        void onOtpSubmitted(String otp);
        void onResendRequested();
    }

    public OtpDialog(Context context,Customer customer, OtpListener listener) {
        super(context);
        this.context=context;
        this.listener=listener;
        this.customer = customer;
        // The layout must contain every id that findViews looks up; a missing one leaves a null
        // field, and a later call on it throws.
        setContentView(R.layout.activity_paytm_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        getWindow().setWindowAnimations(R.style.dialog_animation_fade);
        // Copying the current attributes first means only width and height change when they are
        // written back.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Must run after the content view is set in the constructor and before applyStyle and
     * setupListeners, which dereference these fields.
     */
    private void findViews(){
        progressLayout =(RelativeLayout) findViewById(R.id.relative_progress);
        validateButton =(TextView) findViewById(R.id.text_validate);
        enterOtpText =(TextView) findViewById(R.id.enter_otp_text);
        resendOtpButton =(TextView) findViewById(R.id.button_resend_otp);
        otpInput =(EditText) findViewById(R.id.edit_validate_otp);
        closeButton =(ImageView) findViewById(R.id.image_cross);
        progressView=(IndeterminateCircularProgress) findViewById(R.id.circular_progress);
    }

    /**
     * Colors and the loader drawable are resolved from resource ids that UiStyleConfig supplies,
     * through the context saved by the constructor.
     */
    private void applyStyle(){
        resendOtpButton.setTextColor(context.getResources().getColor(UiStyleConfig.getColorHollow()));
        progressView.setOuterColor(context.getResources().getColor(UiStyleConfig.getTextColor()));
        progressView.setImgRes(context.getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
    }

    /**
     * Although public, this depends on findViews having run; each call adds another TextWatcher to
     * the input field.
     */
    public void setupListeners(){
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: show the progress overlay, pass the code to the listener, then
                // close the dialog.
                progressLayout.setVisibility(View.VISIBLE);
                listener.onOtpSubmitted(otpInput.getText().toString());
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open so the new code can be typed into the same field.
                listener.onResendRequested();
            }
        });

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The whole current text is re-checked on every change: a valid string enables the
                // button in red_error, and anything else disables it in grey7.
                if(CommonUtils.isValidString(s.toString())){
                    validateButton.setEnabled(true);
                    validateButton.setTextColor(getContext().getResources().getColor(R.color.red_error));
                } else {
                    validateButton.setEnabled(false);
                    validateButton.setTextColor(getContext().getResources().getColor(R.color.grey7));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Fills the prompt string's format argument with the customer's phone number.
        String message = getContext().getString(R.string.text_send_otp, customer.getPhone_no());
        enterOtpText.setText(message);
    }

    /**
     * Runs when the dialog is first shown, after the constructor has set the content view, so the
     * lookups find the inflated views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        applyStyle();
        setupListeners();
        setCancelable(false);
    }


}
