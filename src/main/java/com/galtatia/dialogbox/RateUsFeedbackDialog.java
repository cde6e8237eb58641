/*
 * Shows a two-button prompt dialog whose texts, asset fonts, text colors and click callbacks are
 * gathered in the nested Builder. Builder.buildDialog creates a new dialog and passes itself to
 * showDialog. showDialog sizes the window, binds the views, applies each option the caller set and
 * then shows the dialog. A tap on either button reports to the registered
 * RateUsFeedabackDailogInterface, if one was given, and always dismisses the dialog; options left
 * unset keep the layout's values.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The view fields are looked up only in showDialog, so they stay null until that method has run.
 */
public class RateUsFeedbackDialog extends Dialog implements View.OnClickListener {

    private TextView text_cancel, text_ok;
    private TextView text_title1, text_title2;

    private Context context;

    /**
     * Copied from the Builder in showDialog; while it is null, a button tap only dismisses the
     * dialog.
     */
    private RateUsFeedabackDailogInterface rateUsFeedabackDailogInterface;

    /**
     * Fired from onClick just before dismissal: positive for text_ok, negative for text_cancel.
     */
    public interface RateUsFeedabackDailogInterface {
        void onNegativeActionAlert();

        void onPositiveActionAlert();
    }

    /**
     * The title feature has to be requested before setContentView adds content, or the framework
     * throws, so these two calls must keep this order.
     */
    public RateUsFeedbackDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.db_dialog_feedback);

        // Kept for the display metrics and the asset manager used when showing.
        this.context = context;
    }

    private void initializeViews() {
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = getWindow();
            // Starting from a copy of the current attributes means only width and height change
            // and the theme's other window settings are kept.
            lp.copyFrom(window.getAttributes());
            // The int cast truncates, so on a 1081 px wide screen 1081 * 0.90 = 972.9 gives 972
            // px; the height follows the content.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        text_title1 = (TextView) findViewById(R.id.text_title1);
        text_title2 = (TextView) findViewById(R.id.text_title2);

        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
    }

    private void setEventForViews() {
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps are told apart by view id; the callback runs first and dismiss follows whether or
        // not a listener exists.
        if (id == R.id.text_ok && rateUsFeedabackDailogInterface != null) {
            rateUsFeedabackDailogInterface.onPositiveActionAlert();
        } else if (id == R.id.text_cancel && rateUsFeedabackDailogInterface != null) {
            rateUsFeedabackDailogInterface.onNegativeActionAlert();
        }

        dismiss();
    }

    /**
     * Expects a Builder whose rateUsFeedbackDialog is this dialog, as buildDialog arranges,
     * because show() is called on that field.
     */
    public void showDialog(Builder builder) {
        this.rateUsFeedabackDailogInterface = builder.rateUsFeedabackDailogInterface;
        initializeViews();
        setEventForViews();

        if (builder.title != null) {
            text_title1.setText(builder.title);
        }

        if (builder.message != null) {
            text_title2.setText(builder.message);
        }

        if (builder.positiveMessage != null) {
            text_ok.setText(builder.positiveMessage);
        }

        if (builder.negativeMessage != null) {
            text_cancel.setText(builder.negativeMessage);
        }

        // Each font is an asset path; if createFromAsset throws, for example on a missing asset,
        // the trace is printed and that view keeps the layout's font.
        if (builder.fontTitle != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_title1.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (builder.fontMessage != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                text_title2.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (builder.fontAdd != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_ok.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (builder.fontCancel != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontCancel);
                text_cancel.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A color of 0 counts as unset, so fully transparent 0x00000000 can't be applied; each
        // value goes straight to setTextColor, which takes a color value.
        if (builder.colorIdTitle != 0) {
            text_title1.setTextColor(builder.colorIdTitle);
        }

        if (builder.colorIdMessage != 0) {
            text_title2.setTextColor(builder.colorIdMessage);
        }

        if (builder.colorIdTextPositive != 0) {
            text_ok.setTextColor(builder.colorIdTextPositive);
        }

        if (builder.colorIdTextNegative != 0) {
            text_cancel.setTextColor(builder.colorIdTextNegative);
        }

        builder.rateUsFeedbackDialog.show();

    }

    /**
     * Each setter overwrites the earlier value and returns this for chaining; nothing reaches the
     * screen until buildDialog. Strings default to null and ints to 0, both read by showDialog as
     * "keep the layout's value".
     */
    public static class Builder {
        private String title;
        private String message;
        private String positiveMessage;
        private String negativeMessage;
        private String fontTitle;
        private String fontMessage;
        private String fontAdd;
        private String fontCancel;
        private int colorIdTitle;
        private int colorIdMessage;
        private int imageIdPositive;
        private int imageIdNegative;
        private int colorIdTextPositive;
        private int colorIdTextNegative;
        private RateUsFeedbackDialog rateUsFeedbackDialog;
        private RateUsFeedabackDailogInterface rateUsFeedabackDailogInterface;

        /**
         * Builds a new dialog on every call, so one Builder can show several dialogs; the field
         * holds only the latest one.
         */
        public void buildDialog(Context context) {
            rateUsFeedbackDialog = new RateUsFeedbackDialog(context);
            rateUsFeedbackDialog.showDialog(this);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageTextColor(int messageTextColor) {
            this.colorIdMessage = messageTextColor;
            return this;
        }

        public Builder setMessageTextFont(String fontPath) {
            this.fontMessage = fontPath;
            return this;
        }

        /**
         * Sets the text color applied to text_cancel.
         */
        public Builder setNegativeActionButtonColor(int positiveTextColor) {
            this.colorIdTextNegative = positiveTextColor;
            return this;
        }

        public Builder setNegativeActionButtonFont(String fontPath) {
            this.fontCancel = fontPath;
            return this;
        }

        /**
         * Sets the text color applied to text_ok.
         */
        public Builder setPositiveActionButtonColor(int negativeTextColor) {
            this.colorIdTextPositive = negativeTextColor;
            return this;
        }

        /**
         * fontAdd is the asset path whose typeface goes onto text_ok.
         */
        public Builder setPositiveActionButtonFont(String fontPath) {
            this.fontAdd = fontPath;
            return this;
        }

        public Builder setRateUsFeedabackDailogInterface(RateUsFeedabackDailogInterface rateUsFeedabackDailogInterface) {
            this.rateUsFeedabackDailogInterface = rateUsFeedabackDailogInterface;
            return this;
        }

        public Builder setTextNegativeAction(String negativeButtonTitle) {
            this.negativeMessage = negativeButtonTitle;
            return this;
        }

        public Builder setTextPositiveAction(String positiveButtonTitle) {
            this.positiveMessage = positiveButtonTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.colorIdTitle = titleTextColor;
            return this;
        }

        public Builder setTitleTextFont(String fontPath) {
            this.fontTitle = fontPath;
            return this;
        }

    }
}
