/*
 * Builds and shows a custom alert dialog with a title, a message and two action buttons, all set
 * up through the nested Builder. The caller puts text, fonts, colors, a brand code and one of two
 * listener types on the Builder, then calls buildDialog. buildDialog creates the dialog and hands
 * the Builder to showDialog. showDialog looks up the views, wires the click handler, copies the
 * listeners, applies each non-null or non-zero setting to its view and then shows the dialog. A
 * tap on either button reports to whichever listener was supplied, and the dialog then dismisses.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Needed because Resources.getColor(int), used for the brand color, is deprecated.
 */
@SuppressWarnings("deprecation")
public class AlertDialogBox extends Dialog implements View.OnClickListener {

    /**
     * text_add is bound to the R.id.text_ok view and acts as the positive button, while
     * text_cancel is the negative one.
     */
    private TextView text_title, text_message, text_cancel, text_add;
    private AlertDialogDoubleActionListener alertDialogDoubleActionListener;
    private AlertDialogSingleActionListener alertDialogSingleActionListener;
    private Context context;
    /**
     * Compared with Builder.brand in showDialog; when they match, the positive button gets the
     * theme_status_bar color.
     */
    private int BRAND = 13;

    /**
     * Private, so instances come only from Builder.buildDialog. The title feature must be dropped
     * before setContentView, because Android rejects feature requests once content has been added.
     */
    private AlertDialogBox(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.db_custom_alert_dialog);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sizing runs here on each showDialog call rather than in the constructor. On a screen 1080 px
     * wide the dialog becomes (int)(1080 * 0.9) = 972 px wide, and its height follows its content.
     */
    private void initializeViews() {
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = getWindow();
            // Starting from the window's current attributes keeps everything except the width and
            // height set below.
            layoutParams.copyFrom(window.getAttributes());
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            double width = displayMetrics.widthPixels * 0.9;
            layoutParams.width = (int) width;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        text_add = findViewById(R.id.text_ok);
        text_title = findViewById(R.id.text_title);
        text_message = findViewById(R.id.text_message);
        text_cancel = findViewById(R.id.text_cancel);
    }

    private void setEventForViews() {
        text_cancel.setOnClickListener(this);
        text_add.setOnClickListener(this);
    }

    /**
     * Only the two buttons are registered, so any other id goes straight to dismiss.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.text_cancel){
            // When only a single-action listener is set, the negative button just closes the
            // dialog.
            if (alertDialogDoubleActionListener != null)
                alertDialogDoubleActionListener.onNegativeActionAlert();
        }else if(id==R.id.text_ok){
            // The double-action listener wins when both are set, so the single-action listener is
            // called only when no double-action one was given.
            if (alertDialogDoubleActionListener != null)
                alertDialogDoubleActionListener.onPositiveActionAlert();
            else if (alertDialogSingleActionListener != null)
                alertDialogSingleActionListener.onPositiveActionAlert();
        }
        // Runs after any callback, so every handled click closes the dialog.
        dismiss();
    }

    /**
     * Views must be looked up before any setter below touches them, so initializeViews has to come
     * first. Each setting is applied only when the Builder holds a value; otherwise the layout's
     * default stays.
     */
    public void showDialog(Builder builder) {
        initializeViews();
        setEventForViews();
        alertDialogDoubleActionListener = builder.alertDialogDoubleActionListener;
        alertDialogSingleActionListener = builder.alertDialogSingleActionListener;
        if (builder.title != null)
            text_title.setText(builder.title);

        if (builder.message != null)
            text_message.setText(builder.message);

        if (builder.add != null)
            text_add.setText(builder.add);

        if (builder.cancel != null)
            text_cancel.setText(builder.cancel);

        if (builder.isCancelable)
            setCancelable(false);

        if (builder.fontTitle != null) {
            // createFromAsset throws when the asset path is missing or unreadable; the catch logs
            // the error and the view keeps its current typeface, and the three blocks below work
            // the same way.
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontTitle);
                text_title.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontMessage != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontMessage);
                text_message.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontAdd != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontAdd);
                text_add.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontCancel != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontCancel);
                text_cancel.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Colors go straight to setTextColor, so they are color values rather than resource ids. A
        // value of 0 counts as unset and cannot be applied.
        if (builder.colorIdTitle != 0)
            text_title.setTextColor(builder.colorIdTitle);

        if (builder.colorIdCancel != 0)
            text_cancel.setTextColor(builder.colorIdCancel);

        if (builder.colorIdAdd != 0)
            text_add.setTextColor(builder.colorIdAdd);

        if (builder.colorIdMessage != 0)
            text_message.setTextColor(builder.colorIdMessage);

        // Runs after the per-button colors, so brand 13 overrides any positive color. For example,
        // brand 13 combined with a red positive color still gives theme_status_bar.
        if (builder.brand == BRAND)
            text_add.setTextColor(context.getResources().getColor(R.color.theme_status_bar));

        // buildDialog stores the new dialog in the Builder before calling showDialog, so this
        // shows the same dialog that was just configured.
        builder.alertDialogBox.show();
    }

    /**
     * Collects settings without touching any view, and nothing is applied until buildDialog. Unset
     * strings stay null and unset ints stay 0, which showDialog reads as keep the layout default.
     */
    public static class Builder {
        private String  cancel, add, fontTitle, fontCancel, fontAdd, fontMessage;
        private int colorIdTitle, colorIdAdd, colorIdMessage, colorIdCancel,brand;
        private AlertDialogDoubleActionListener alertDialogDoubleActionListener;
        private AlertDialogSingleActionListener alertDialogSingleActionListener;
        private CharSequence message, title;
        private Boolean isCancelable = false;
        private AlertDialogBox alertDialogBox;

        public Builder() {

        }

        /**
         * Each call creates a new dialog and overwrites the stored reference, so one Builder can
         * produce several dialogs with the same settings.
         */
        public void buildDialog(Context context) {
            alertDialogBox = new AlertDialogBox(context);
            alertDialogBox.showDialog(this);
        }

        public Builder setCancelable(Boolean bool) {
            this.isCancelable = bool;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setBrand(int brand){
            this.brand=brand;
            return this;
        }

        public Builder setTextNegativeAction(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setTextPositiveAction(String add) {
            this.add = add;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextFont(String font) {
            this.fontTitle = font;
            return this;
        }

        public Builder setNegativeActionButtonFont(String font) {
            this.fontCancel = font;
            return this;
        }

        public Builder setPositiveActionButtonFont(String font) {
            this.fontAdd = font;
            return this;
        }

        public Builder setMessageTextFont(String font) {
            this.fontMessage = font;
            return this;
        }

        public Builder setNegativeActionButtonColor(int color) {
            this.colorIdCancel = color;
            return this;
        }

        public Builder setPositiveActionButtonColor(int color) {
            this.colorIdAdd = color;
            return this;
        }

        public Builder setMessageTextColor(int color) {
            this.colorIdMessage = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            this.colorIdTitle = color;
            return this;
        }

        public Builder setAlertDialogDoubleActionListener(AlertDialogDoubleActionListener listener) {
            this.alertDialogDoubleActionListener = listener;
            return this;
        }

        public Builder setAlertDialogSingleActionListener(AlertDialogSingleActionListener listener) {
            this.alertDialogSingleActionListener = listener;
            return this;
        }
    }

    /**
     * Used when both buttons need a callback; onNegativeActionAlert fires for the cancel button.
     */
    public interface AlertDialogDoubleActionListener {
        void onPositiveActionAlert();

        void onNegativeActionAlert();
    }

    /**
     * Used when only the positive button needs a callback.
     */
    public interface AlertDialogSingleActionListener {
        void onPositiveActionAlert();
    }
}
