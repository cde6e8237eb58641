/*
 * Shows a two-button rating prompt whose texts, asset fonts, text colors and callbacks are
 * gathered in the nested Builder. Builder.buildDialog creates a new dialog and hands itself to
 * showDialog. showDialog first sizes the window and binds the views, optionally restyling a fixed
 * range of the layout's message. It then applies each option that was set and shows the dialog.
 * Either button fires its callback when a listener exists and then dismisses the dialog.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class RateUsStarDialog extends Dialog implements View.OnClickListener {

    private TextView text_cancel, text_ok;
    private TextView text_title, text_message;
    /**
     * Hex color parsed by Color.parseColor for the highlighted range of the message.
     */
    private String colorRed = "#f47d38";
    private Context context;

    /**
     * Assigned in showDialog after the click handlers are attached; taps can only arrive once the
     * dialog is shown, by which point it is in place.
     */
    private RateUsStarDialogInterface rateUsStarDialogInterface;

    public interface RateUsStarDialogInterface {
        void onNegativeActionAlert();

        void onPositiveActionAlert();
    }

    /**
     * The title feature must be requested before setContentView adds content, or the framework
     * throws.
     */
    public RateUsStarDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.db_rateus_star_dialog);

        this.context = context;
    }

    /**
     * The parameter receives whatever path showDialog passes, which is builder.fontTitle; a null
     * or empty path skips the span step.
     */
    private void initializeViews(String fontMessage) {
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = getWindow();
            // Copying the current attributes keeps the theme's other window settings; only the
            // size changes.
            lp.copyFrom(window.getAttributes());
            // 90% of the screen width, truncated by the cast: a 1080 px screen gives 972 px.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        text_title = (TextView) findViewById(R.id.text_title);

        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_message = (TextView) findViewById(R.id.text_message);
        // Needs the layout's message to be at least 21 characters long, or setSpan throws
        // IndexOutOfBoundsException. This createFromAsset call is outside any try, so a bad path
        // makes showDialog throw.
        if (fontMessage != null && !fontMessage.isEmpty()) {

            // Highlights characters 15..21 of the layout's message text
            SpannableStringBuilder span = new SpannableStringBuilder(text_message.getText().toString());
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontMessage);
            // StyleSpan takes only the typeface's style flags, such as Typeface.BOLD, not its
            // glyphs, so the range changes style but not font family.
            span.setSpan(new StyleSpan(tf.getStyle()), 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor(colorRed)), 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text_message.setText(span);
        }
    }

    private void setEventForViews() {
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buttons are matched by id; the callback runs before dismiss, and dismiss runs even when
        // no listener is set.
        if (id == R.id.text_ok && rateUsStarDialogInterface != null) {
            rateUsStarDialogInterface.onPositiveActionAlert();
        } else if (id == R.id.text_cancel && rateUsStarDialogInterface != null) {
            rateUsStarDialogInterface.onNegativeActionAlert();
        }

        dismiss();
    }

    /**
     * Expects builder.rateUsStarDialog to be this dialog, as buildDialog arranges, since show() is
     * called on that field.
     */
    public void showDialog(Builder builder) {
        initializeViews(builder.fontTitle);
        setEventForViews();
        this.rateUsStarDialogInterface = builder.rateUsStarDialogInterface;

        if (builder.title != null) {
            text_title.setText(builder.title);
        }

        // Setting a message replaces the layout text and with it the highlight added in
        // initializeViews; a Spanned CharSequence passed here keeps its own styling.
        if (builder.message != null) {
            text_message.setText(builder.message);
        }

        if (builder.positiveMessage != null) {
            text_ok.setText(builder.positiveMessage);
        }

        if (builder.negativeMessage != null) {
            text_cancel.setText(builder.negativeMessage);
        }

        // A failed asset load prints its trace and leaves that view's layout font.
        if (builder.fontTitle != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_title.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (builder.fontMessage != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                text_message.setTypeface(tf);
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

        // A color of 0 is treated as unset, so fully transparent 0x00000000 can't be applied.
        if (builder.colorIdTitle != 0) {
            text_title.setTextColor(builder.colorIdTitle);
        }

        if (builder.colorIdMessage != 0) {
            text_message.setTextColor(builder.colorIdMessage);
        }

        if (builder.colorIdTextPositive != 0) {
            text_ok.setTextColor(builder.colorIdTextPositive);
        }

        if (builder.colorIdTextNegative != 0) {
            text_cancel.setTextColor(builder.colorIdTextNegative);
        }

        builder.rateUsStarDialog.show();

    }

    /**
     * Title and message are CharSequence so callers can pass styled text; as in each setter below,
     * null or 0 means "keep the layout's value".
     */
    public static class Builder {
        private CharSequence title;
        private CharSequence message;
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
        private RateUsStarDialog rateUsStarDialog;
        private RateUsStarDialogInterface rateUsStarDialogInterface;

        /**
         * Each call builds and shows a fresh dialog; the field keeps only the latest.
         */
        public void buildDialog(Context context) {
            rateUsStarDialog = new RateUsStarDialog(context);
            rateUsStarDialog.showDialog(this);
        }

        public Builder setMessage(CharSequence message) {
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
         * fontAdd is the asset path applied to text_ok.
         */
        public Builder setPositiveActionButtonFont(String fontPath) {
            this.fontAdd = fontPath;
            return this;
        }

        public Builder setRateUsStarDialogInterface(RateUsStarDialogInterface rateUsStarDialogInterface) {
            this.rateUsStarDialogInterface = rateUsStarDialogInterface;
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

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.colorIdTitle = titleTextColor;
            return this;
        }

        /**
         * This path styles text_title and, when non-empty, also drives the message highlight in
         * initializeViews.
         */
        public Builder setTitleTextFont(String fontPath) {
            this.fontTitle = fontPath;
            return this;
        }

    }
}
