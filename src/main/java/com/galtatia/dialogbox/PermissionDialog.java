/*
 * Shows a full-width dialog anchored at the bottom that explains a permission request and offers
 * one action, which calls PermissionDialogListener.onAskPermission. Builder collects the title,
 * message, action text, fonts, colors and a brand value. buildDialog creates the dialog and calls
 * showDialog, which binds the views, applies the values and calls show. The first show then
 * triggers onCreate, which lays out the window, binds the views again and runs
 * defaultConfiguration. Any click handled by onClick dismisses the dialog.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    /**
     * These start empty. defaultConfiguration writes each one to its view only when it is
     * non-empty, so an empty value keeps whatever showDialog set.
     */
    private String dialogTitle = "", dialogMessage = "", stringCancel = "", stringOkay = "";
    private TextView text_ask_permission, text_permission_message, text_permission_title;
    private PermissionDialogListener permissionDialogListener;
    private Context context;
    /**
     * The brand value for which showDialog forces theme_status_bar on the action text.
     */
    private int BRAND = 13;

    /**
     * The content view is set here so the views exist when showDialog runs, which happens before
     * onCreate.
     */
    public PermissionDialog(Context context) {
        super(context, R.style.PermissionDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_permission);
        this.context = context;

    }

    /**
     * Runs from onCreate, after showDialog has already set the builder texts, so a non-empty field
     * here would replace them.
     */
    private void defaultConfiguration() {
        if (!stringOkay.isEmpty()) {
            text_ask_permission.setText(stringOkay);
        }
        if (!dialogTitle.isEmpty()) {
            text_permission_title.setText(dialogTitle);
        }
        if (!dialogMessage.isEmpty()) {
            text_permission_message.setText(dialogMessage);
        }
    }

    private void initializeViews() {
        text_ask_permission = findViewById(R.id.text_ask_permission);
        text_permission_message = findViewById(R.id.text_permission_message);
        text_permission_title = findViewById(R.id.text_permission_title);
    }

    private void setEventForViews() {
        // Only the ask-permission text gets this listener, so that view is the only one that
        // reaches onClick.
        text_ask_permission.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss. It must have been set on the builder, because it
        // is called directly.
        if (v.getId() == R.id.text_ask_permission) {
            permissionDialogListener.onAskPermission();
        }
        // Runs for every click that reaches onClick, whatever the view id.
        dismiss();
    }

    /**
     * Runs on the first show, after showDialog has set texts and fonts. FLAG_WATCH_OUTSIDE_TOUCH
     * lets the window receive touch events from outside it, and the window is sized to full width
     * with wrapped height and pinned to the bottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            final Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

            windowParams.copyFrom(window.getAttributes());
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.BOTTOM;
            window.setAttributes(windowParams);
        }
        // Looks up the views and wires the listeners again. The content view was set once, so the
        // same views come back and the settings from showDialog stay in place.
        initializeViews();
        defaultConfiguration();
        setEventForViews();
    }

    /**
     * Must bind the views itself because it runs before onCreate. Unlike PayTmOneTapDialog, this
     * dialog never calls setCancelable(false).
     */
    public void showDialog(final Builder builder) {
        initializeViews();
        setEventForViews();
        permissionDialogListener = builder.permissionDialogListener;
        if (builder.title != null)
            text_permission_title.setText(builder.title);

        if (builder.message != null)
            text_permission_message.setText(builder.message);

        if (builder.add != null)
            text_ask_permission.setText(builder.add);

        if (builder.fontTitle != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_permission_title.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontMessage != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                text_permission_message.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The positive-action font, or else the negative-action font, is applied to the ask-permission text.
        String fontAsk = builder.fontAdd != null ? builder.fontAdd : builder.fontCancel;
        if (fontAsk != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAsk);
                text_ask_permission.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A zero color means unset and leaves the layout color.
        if (builder.colorIdTitle != 0) {
            text_permission_title.setTextColor(builder.colorIdTitle);
        }
        if (builder.colorIdAdd != 0) {
            text_ask_permission.setTextColor(builder.colorIdAdd);
        }
        if (builder.colorIdMessage != 0) {
            text_permission_message.setTextColor(builder.colorIdMessage);
        }
        // Applied after colorIdAdd, so for brand 13 theme_status_bar replaces any custom action
        // color.
        if (builder.brand == BRAND) {
            text_ask_permission.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }
        builder.permissionDialog.show();
    }

    /**
     * Setters store values and return the builder. A title, message or action text left null keeps
     * the layout text.
     */
    public static class Builder {

        private PermissionDialog permissionDialog;
        private PermissionDialogListener permissionDialogListener;
        private String add, cancel, title, message;
        private String fontTitle, fontAdd, fontCancel, fontMessage;
        private int colorIdTitle, colorIdAdd, colorIdCancel, colorIdMessage, brand;


        public Builder setTextPositiveAction(String add) {
            this.add = add;
            return this;
        }

        public Builder setTextNegativeAction(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setPermissionDialogListener(PermissionDialogListener newPermissionDialogListener) {
            permissionDialogListener = newPermissionDialogListener;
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

        public Builder setNegativeActionButtonFont(String negativeActionTextFont) {
            fontCancel = negativeActionTextFont;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            colorIdTitle = titleTextColor;
            return this;
        }

        public Builder setPositiveActionButtonColor(int positiveTextColor) {
            this.colorIdAdd = positiveTextColor;
            return this;
        }

        public Builder setNegativeActionButtonColor(int negativeActionTextColor) {
            colorIdCancel = negativeActionTextColor;
            return this;
        }

        public Builder setMessageTextFont(String messageTextFont) {
            fontMessage = messageTextFont;
            return this;
        }

        public Builder setMessageTextColor(int messageTextColor) {
            colorIdMessage = messageTextColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBrand(int brand) {
            this.brand = brand;
            return this;
        }

        /**
         * Creates a new dialog on each call and shows it at once.
         */
        public void buildDialog(Context context) {
            permissionDialog = new PermissionDialog(context);
            permissionDialog.showDialog(this);
        }

    }

    /**
     * Cancelling the dialog some other way, such as back press, calls nothing, since only the
     * action click reaches the listener.
     */
    public interface PermissionDialogListener {
        void onAskPermission();
    }
}
