/*
 * Shows a dialog with a title, an editable remark field, a remaining-character counter and two
 * buttons, all set up through the nested Builder. buildDialog creates the dialog, whose
 * constructor sets the layout and sizes the window, and then passes the Builder to showDialog.
 * showDialog stores the listener, looks up the views, attaches the click handler and the text
 * watcher, applies each supplied text, font and color, and shows the dialog. Tapping OK hands the
 * field's current text to onRemarkAdded and tapping cancel calls onCancelPressed. Either tap then
 * dismisses the dialog.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

public class DialogBoxEditText extends Dialog implements View.OnClickListener {

    private TextView text_title, text_add, text_cancel, text_character;
    private EditText edit_remark;
    private String TAG = "test";
    private DialogBoxInterface dialogBoxInterface;
    private Context context;
    /**
     * Compared with Builder.brand; a match recolors the positive button with theme_status_bar.
     */
    private int BRAND = 13;

    /**
     * onRemarkAdded receives the text exactly as typed, which is an empty string when the field is
     * blank.
     */
    public interface DialogBoxInterface {
        void onRemarkAdded(String remark);

        void onCancelPressed();
    }

    /**
     * The window is sized once, here in the constructor. A 720 px wide screen gives a (int)(720 *
     * 0.9) = 648 px wide dialog, and the height wraps the content.
     */
    public DialogBoxEditText(Context context) {
        super(context);
        setContentView(R.layout.db_edit_dialog);
        this.context = context;
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = getWindow();
            layoutParams.copyFrom(window.getAttributes());
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            double width = displayMetrics.widthPixels * 0.9;
            layoutParams.width = (int) width;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

    }

    /**
     * Must run before setContentForView and before the setters in showDialog, since all of them
     * dereference these fields.
     */
    private void init() {
        text_title = findViewById(R.id.text_title);
        edit_remark = findViewById(R.id.edit_remark);
        text_add = findViewById(R.id.text_ok);
        text_cancel = findViewById(R.id.text_cancel);
        text_character = findViewById(R.id.text_character);
    }

    @Override
    public void onClick(View v) {
        // text_add is bound to R.id.text_ok, so this branch handles the positive button.
        if (v.getId() == R.id.text_ok) {
            // The text is read at tap time, so it reflects every edit made while the dialog was
            // open.
            dialogBoxInterface.onRemarkAdded(edit_remark.getText().toString());
        } else if (v.getId() == R.id.text_cancel) {
            dialogBoxInterface.onCancelPressed();
        }
        // Every handled click closes the dialog after its callback.
        dismiss();
    }

    /**
     * showDialog calls this before writing the Builder's preset text, so setting that text already
     * fires the watcher.
     */
    public void setContentForView() {
        text_add.setOnClickListener(this);
        text_cancel.setOnClickListener(this);
        edit_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit of 40 is fixed here, so with 12 characters typed the counter reads "28
                // characters left". The counter changes only on a text change; until then
                // text_character keeps whatever text the layout gives it.
                String str = String.valueOf(40 - s.toString().length()) + " characters left";
                text_character.setText(str);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * The listener is copied before the views are wired. init must come before setContentForView
     * because setContentForView uses the views that init looks up.
     */
    public void showDialog(DialogBoxEditText.Builder builder) {
        dialogBoxInterface = builder.dialogBoxInterface;
        init();
        setContentForView();
        if (builder.title != null)
            text_title.setText(builder.title);

        // The watcher is already attached, so a preset of "hello" sets the counter to "35
        // characters left" at once.
        if (builder.remark_edit != null)
            edit_remark.setText(builder.remark_edit);

        if (builder.cancel != null)
            text_cancel.setText(builder.cancel);

        if (builder.add != null)
            text_add.setText(builder.add);

        if (builder.fontTitle != null) {
            // createFromAsset throws for a missing or unreadable asset; the error is logged and
            // the view keeps its current typeface.
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontTitle);
                text_title.setTypeface(typeface);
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

        // The message font goes to the remark field, since this dialog has no separate message
        // view.
        if (builder.fontMessage != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                edit_remark.setTypeface(typeface);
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

        // A value of 0 means unset, so only non-zero color values reach setTextColor.
        if (builder.colorIdTitle != 0)
            text_title.setTextColor(builder.colorIdTitle);

        if (builder.colorIdCancel != 0)
            text_cancel.setTextColor(builder.colorIdCancel);

        if (builder.colorIdAdd != 0)
            text_add.setTextColor(builder.colorIdAdd);

        if (builder.colorIdCharacter != 0)
            text_character.setTextColor(builder.colorIdCharacter);

        // Placed after the positive button's own color, so brand 13 overrides it.
        if (builder.brand == BRAND)
            text_add.setTextColor(context.getResources().getColor(R.color.theme_status_bar));

        // buildDialog stores the new dialog in the Builder before calling showDialog, so this
        // shows the dialog that was just configured.
        builder.dialogBoxEditText.show();
    }

    /**
     * Stores settings only, and no view changes until buildDialog. Null strings and zero ints mean
     * leave the layout default.
     */
    public static class Builder {

        private String title, add, cancel, remark_edit, fontTitle, fontCancel, fontAdd, fontMessage;
        private int colorIdTitle, colorIdAdd, colorIdCancel, colorIdCharacter,brand;
        private DialogBoxInterface dialogBoxInterface;
        private DialogBoxEditText dialogBoxEditText;

        public Builder() { }

        /**
         * Each call makes a fresh dialog and replaces the stored reference.
         */
        public void buildDialog(Context context) {
            dialogBoxEditText = new DialogBoxEditText(context);
            dialogBoxEditText.showDialog(this);
        }

        public Builder setBrand(int brand){
            this.brand=brand;
            return this;
        }

        public Builder setEditText(String edit) {
            this.remark_edit = edit;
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

        public Builder setTitle(String title) {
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

        public Builder setTitleTextColor(int color) {
            this.colorIdTitle = color;
            return this;
        }

        public Builder setCharacterTextColor(int color) {
            this.colorIdCharacter = color;
            return this;
        }

        public Builder setDialogBoxInterface(DialogBoxInterface listener) {
            this.dialogBoxInterface = listener;
            return this;
        }
    }
}
