/*
 * Shows a centered dialog that the user cannot cancel. It takes either an OTP or, in add-money
 * mode, an amount, and reports the entry through PayTmOneTapDialogListener. Builder only gathers
 * texts, fonts, colors, a brand value and a minimum amount. buildDialog creates the dialog and
 * calls showDialog, which binds the views, wires the clicks, copies the builder settings into
 * fields and calls show. After that, onClick checks the text when apply is tapped, reports success
 * or cancellation to the listener, and dismisses. The listener must be set on the builder, because
 * both the apply path and the close path call it directly.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PayTmOneTapDialog extends Dialog implements View.OnClickListener {

    private PayTmOneTapDialogListener payTmOneTapDialogListener;
    private EditText edit_one_tap_code;
    private TextView text_one_tap_title, text_apply, text_error;
    private ImageView image_cross, image_one_tap;
    private Context context;
    private boolean isAddMoney;
    /**
     * Copied from the Builder in showDialog. minAmount is the lower bound shown as "Rs." in the
     * error text, and it is checked only in add-money mode.
     */
    private int minAmount, colorIdTitle, colorIdAdd, brand;
    private Animation anim_shake;
    private RelativeLayout relativeLayout, image_close;
    /**
     * The brand value that makes showDialog override the apply button color with theme_status_bar.
     */
    private int BRAND = 13;

    /**
     * The layout is set here so that findViewById in initializeViews, which runs later from
     * showDialog, can find the views.
     */
    public PayTmOneTapDialog(Context context) {
        super(context,R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.db_paytm_one_tap_payment);
        this.context = context;

    }

    /**
     * Does nothing unless the view is attached to a window, because without a window token there
     * is no window to hide the keyboard from.
     */
    private void hideSoftInput(View v) {
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sizes the window to 90% of the display width, for example 972 px on a 1080 px wide screen.
     * The height wraps the content, and the soft keyboard is asked to stay visible. This must run
     * before setEventForViews and before any builder value is applied, since it fills every view
     * field.
     */
    private void initializeViews() {
        if (getWindow() != null) {
            Window window = getWindow();
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(window.getAttributes());
            wlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            window.setGravity(Gravity.CENTER);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        edit_one_tap_code = findViewById(R.id.edit_one_tap_code);

        text_one_tap_title = findViewById(R.id.text_one_tap_title);
        text_apply = findViewById(R.id.text_apply);
        text_error = findViewById(R.id.text_error);
        image_cross = findViewById(R.id.image_cross);
        image_one_tap = findViewById(R.id.image_one_tap);
        image_close = findViewById(R.id.image_close);
        relativeLayout = findViewById(R.id.relativeLayout);
        anim_shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        // Focuses the input so that the always-visible keyboard types into it.
        edit_one_tap_code.requestFocus();
    }

    private void setEventForViews() {
        text_apply.setOnClickListener(this);
        image_close.setOnClickListener(this);
        image_cross.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_apply) {
            // Checks run in this order: empty text, then (add-money mode only) zero, then below
            // minAmount. Each failure writes an error, shakes the layout and leaves the dialog
            // open.
            if (edit_one_tap_code.getText().toString().isEmpty()) {
                if (isAddMoney) {
                    text_error.setText("Please enter valid" + " amount");
                } else {
                    text_error.setText("Please enter valid" + " OTP");
                }
                relativeLayout.startAnimation(anim_shake);
            } else if (isAddMoney && Float.parseFloat(edit_one_tap_code.getText().toString()) == 0) {
                text_error.setText("Please enter valid" + " amount");
                relativeLayout.startAnimation(anim_shake);
            } else if (isAddMoney && Float.parseFloat(edit_one_tap_code.getText().toString()) < minAmount) {
                text_error.setText("Please add Rs. " + minAmount + " or more.");
                relativeLayout.startAnimation(anim_shake);
            } else {
                // Apply is disabled before the callback, so it cannot be tapped again while the
                // listener runs and the dialog closes.
                text_apply.setEnabled(false);
                text_error.setText("");
                hideSoftInput(v);
                payTmOneTapDialogListener.onPositiveActionAlert(edit_one_tap_code.getText().toString());
                dismiss();
            }
        } else if (id == R.id.image_close) {
            // Close hides the keyboard, notifies the listener of cancellation and then dismisses,
            // without reading the input.
            hideSoftInput(v);
            payTmOneTapDialogListener.onNegativeActionAlert();
            dismiss();
        } else if (id == R.id.image_cross) {
            // The cross only clears the input. It neither closes the dialog nor calls the
            // listener.
            edit_one_tap_code.setText("");
        }
    }

    /**
     * Views are found and listeners wired before any builder value touches a view.
     * setCancelable(false) blocks back press and outside touches, which leaves apply and close as
     * the only ways out.
     */
    public void showDialog(Builder builder) {
        initializeViews();
        setEventForViews();
        setCancelable(false);
        payTmOneTapDialogListener = builder.payTmOneTapDialogListener;
        colorIdTitle = builder.colorIdTitle;
        colorIdAdd = builder.colorIdAdd;
        brand = builder.brand;
        minAmount = builder.minAmount;
        isAddMoney = builder.isAddMoney;
        if (isAddMoney) {
            image_one_tap.setImageResource(R.drawable.ic_rupee1);
        }
        if (builder.dialogTitle != null) {
            text_one_tap_title.setText(builder.dialogTitle);
        }
        if (builder.dialogHint != null) {
            edit_one_tap_code.setHint(builder.dialogHint);
        }
        if (builder.buttonText != null) {
            text_apply.setText(builder.buttonText);
        }
        if (builder.fontTitle != null) {
            try {
                // Only the title font is looked up under the "fonts/" asset folder; the other
                // three fonts use the given asset path as is. If a font fails to load, the error
                // is printed and the default typeface stays.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + builder.fontTitle);
                text_one_tap_title.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (builder.fontAdd != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_apply.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (builder.fontHint != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), builder.fontHint);
                edit_one_tap_code.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (builder.fontError != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), builder.fontError);
                text_error.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Zero means no color was set, so the layout color stays.
        if (colorIdTitle != 0) {
            colorIdTitle = builder.colorIdTitle;
            text_one_tap_title.setTextColor(colorIdTitle);
        }
        if (colorIdAdd != 0) {
            colorIdAdd = builder.colorIdAdd;
            text_apply.setTextColor(colorIdAdd);
        }

        // Runs after the custom color, so for brand 13 theme_status_bar replaces any color set
        // with setPositiveActionButtonColor.
        if (builder.brand == BRAND) {
            text_apply.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }
        // Shows the dialog that buildDialog stored in the builder, which is this instance when
        // reached through buildDialog.
        builder.payTmOneTapDialog.show();
    }

    /**
     * Setters only store values and return the builder for chaining; nothing reaches the views
     * until buildDialog. Unset strings stay null and unset ints stay 0, which showDialog treats as
     * keeping the layout default.
     */
    public static class Builder {

        private PayTmOneTapDialog payTmOneTapDialog;
        private PayTmOneTapDialogListener payTmOneTapDialogListener;
        private String dialogTitle, dialogHint, buttonText;
        private String fontTitle, fontAdd, fontHint, fontError;
        private int colorIdTitle, colorIdAdd, brand, minAmount;
        private boolean isAddMoney;


        public Builder setHint(String hint) {
            dialogHint = hint;
            return this;
        }

        public Builder setTitle(String title) {
            dialogTitle = title;
            return this;
        }

        public Builder setTextPositiveAction(String positiveText) {
            buttonText = positiveText;
            return this;
        }

        public Builder setPayTmOneTapDialogListener(PayTmOneTapDialogListener newPayTmOneTapDialogListener) {
            payTmOneTapDialogListener = newPayTmOneTapDialogListener;
            return this;
        }

        public Builder setTitleTextFont(String titleTextFont) {
            fontTitle = titleTextFont;
            return this;
        }

        public Builder setPositiveActionButtonFont(String positiveTextFont) {
            fontAdd = positiveTextFont;
            return this;
        }

        public Builder setHintTextFont(String hintTextFont) {
            fontHint = hintTextFont;
            return this;
        }

        public Builder setErrorTextFont(String errorTextFont) {
            fontError = errorTextFont;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            colorIdTitle = titleTextColor;
            return this;
        }

        public Builder setPositiveActionButtonColor(int positiveTextColor) {
            colorIdAdd = positiveTextColor;
            return this;
        }

        public Builder setBrand(int brand) {
            this.brand = brand;
            return this;
        }

        /**
         * A null argument throws NullPointerException when it is unboxed into the boolean field.
         */
        public Builder setAddMoney(Boolean value) {
            isAddMoney = value;
            return this;
        }

        public Builder setMinAmount(int amount) {
            minAmount = amount;
            return this;
        }

        /**
         * Each call creates a new dialog from the given context and shows it at once. The builder
         * keeps a reference only to the latest one.
         */
        public void buildDialog(Context context) {
            payTmOneTapDialog = new PayTmOneTapDialog(context);
            payTmOneTapDialog.showDialog(this);
        }

    }

    /**
     * onPositiveActionAlert receives the raw entered text, either an OTP or an amount string.
     * onNegativeActionAlert fires only from the close view.
     */
    public interface PayTmOneTapDialogListener {
        void onPositiveActionAlert(String code);

        void onNegativeActionAlert();
    }
}
