/*
 * Shows a full-width sheet anchored to the bottom of the screen, offering camera and gallery
 * choices. It can also show a preview of an existing image, a remove control and a skip option,
 * all set up through the nested Builder. buildDialog creates the popup and passes the Builder to
 * showDialog. showDialog stores the listener, sizes and positions the window, looks up the views,
 * wires the clicks, and then applies the skip flag, bitmap, texts, colors and fonts. Each handled
 * tap calls one of the four listener methods and then dismisses the popup.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageUploadPopup extends Dialog implements View.OnClickListener {

    private TextView text_camera, text_gallery, text_image_upload, text_skip;
    private ImageView image_upload, image_remove;
    private LinearLayout linear_camera, linear_gallery;
    private String message;
    private boolean skip;
    private Bitmap bitmap;
    /**
     * The two colors hold copies of the button colors taken from the Builder in showDialog.
     */
    private int colorIdAdd, colorIdCancel, brand;
    private ImageUploadPopupListener imageUploadPopupListener;
    private Context context;
    /**
     * Compared with Builder.brand; a match gives both option labels the theme_status_bar color.
     */
    private int BRAND = 13;
    private ImageUploadPopup imageUploadPopup;

    /**
     * onCamera and inGallery come from the two option rows, remove comes from the remove icon, and
     * skipUpload comes from the skip text.
     */
    public interface ImageUploadPopupListener {

        void onCamera();

        void inGallery();

        void remove();

        void skipUpload();
    }

    /**
     * The PopupDialog style is applied at construction. The title feature must be dropped before
     * setContentView, because Android refuses feature requests once content is set.
     */
    public ImageUploadPopup(Context context) {
        super(context, R.style.PopupDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.db_popup_image_upload);
        this.context = context;
    }

    private void defaultConfiguration() {
        text_image_upload.setText(message);
        if (skip)
            text_skip.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            image_upload.setVisibility(View.VISIBLE);
            image_remove.setVisibility(View.VISIBLE);
            image_upload.setImageBitmap(bitmap);
            // With a preview present, a heading such as "Upload Photo" becomes "Change Photo"; the
            // replace is case-sensitive and affects every occurrence of "Upload".
            text_image_upload.setText(text_image_upload.getText().toString().replace("Upload", "Change"));
        }
    }

    /**
     * Unlike the other dialogs, this window spans the full width, is pinned to the bottom edge and
     * uses a fade animation.
     */
    private void initializeViews() {
        if (getWindow() != null) {

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = getWindow();
            getWindow().setWindowAnimations(R.style.dialog_animation_fade);
            // Copying the current attributes first keeps every setting except the size set next.
            layoutParams.copyFrom(window.getAttributes());

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }

        text_image_upload = findViewById(R.id.text_image_upload);
        text_camera = findViewById(R.id.text_camera);
        text_gallery = findViewById(R.id.text_gallery);
        text_skip = findViewById(R.id.text_skip);
        text_gallery = findViewById(R.id.text_gallery);
        image_upload = findViewById(R.id.image_upload);
        image_remove = findViewById(R.id.image_remove);
        linear_camera = findViewById(R.id.linear_camera);
        linear_gallery = findViewById(R.id.linear_gallery);

    }

    /**
     * Clicks are taken on the whole camera and gallery rows, not on their labels, so onClick
     * matches the row ids.
     */
    private void setEventForViews() {
        linear_gallery.setOnClickListener(this);
        linear_camera.setOnClickListener(this);
        image_remove.setOnClickListener(this);
        text_skip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_camera) {
            imageUploadPopupListener.onCamera();
        } else if (id == R.id.linear_gallery) {
            imageUploadPopupListener.inGallery();
        } else if (id == R.id.image_remove) {
            imageUploadPopupListener.remove();
        } else if (id == R.id.text_skip) {
            imageUploadPopupListener.skipUpload();
        }
        // Closes the popup after whichever callback ran.
        dismiss();
    }


    /**
     * The views must be looked up before defaultConfiguration and setEventForViews use them, so
     * initializeViews comes first.
     */
    public void showDialog(Builder builder) {
        imageUploadPopupListener = builder.imageUploadPopupListener;
        initializeViews();
        defaultConfiguration();
        setEventForViews();
        // A null Boolean from the Builder counts as false, which also avoids unboxing null.
        skip = builder.skip != null && builder.skip;
        bitmap = builder.bitmap;
        if (skip)
            text_skip.setVisibility(View.VISIBLE);
        // With a bitmap, the preview and the remove icon become visible; without one, they keep
        // the visibility set by the layout.
        if (bitmap != null) {
            image_upload.setVisibility(View.VISIBLE);
            image_remove.setVisibility(View.VISIBLE);
            image_upload.setImageBitmap(bitmap);
            text_image_upload.setText(text_image_upload.getText().toString().replace("Upload", "Change"));
        }

        // The Builder's positive text labels the gallery option and its negative text labels the
        // camera option.
        if (builder.add != null)
            text_gallery.setText(builder.add);
        if (builder.cancel != null)
            text_camera.setText(builder.cancel);
        // Runs after the bitmap branch, so a Builder title replaces the heading, including any
        // "Change" rewrite.
        if (builder.title != null)
            text_image_upload.setText(builder.title);
        // A value of 0 means unset; a chosen color is kept in a field and applied to the gallery
        // label.
        if (builder.colorIdAdd != 0) {
            colorIdAdd = builder.colorIdAdd;
            text_gallery.setTextColor(colorIdAdd);
        }
        if (builder.colorIdCancel != 0) {
            colorIdCancel = builder.colorIdCancel;
            text_camera.setTextColor(colorIdCancel);
        }

        if (builder.fontTitle != null) {
            // createFromAsset throws for a missing or unreadable asset; the catch logs the error
            // and the label keeps its typeface.
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontTitle);
                text_image_upload.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontAdd != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontAdd);
                text_gallery.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontCancel != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontCancel);
                text_camera.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontSkip != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),builder.fontSkip);
                text_skip.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Comes after the per-label colors, so brand 13 overrides both. For example, a gallery
        // color set on the Builder is replaced by theme_status_bar.
        if (builder.brand == BRAND) {
            text_gallery.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
            text_camera.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }

        // buildDialog stores the new popup in the Builder before calling showDialog, so this shows
        // the popup being configured.
        builder.imageUploadPopup.show();
    }

    /**
     * Holds settings only, and nothing is applied until buildDialog. skip is a Boolean, so it
     * stays null when never set.
     */
    public static class Builder {

        private String add, cancel, title, fontTitle, fontCancel, fontAdd, fontSkip;
        private Bitmap bitmap;
        private int colorIdAdd, colorIdCancel, brand;
        private Boolean skip;
        private ImageUploadPopupListener imageUploadPopupListener;
        private ImageUploadPopup imageUploadPopup;

        public Builder() {

        }

        /**
         * Each call creates a new popup and replaces the stored reference.
         */
        public void buildDialog(Context context) {
            imageUploadPopup = new ImageUploadPopup(context);
            imageUploadPopup.showDialog(this);
        }

        public Builder setTextNegativeAction(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setBrand(int brand) {
            this.brand = brand;
            return this;
        }

        public Builder setSkip(Boolean skip) {
            this.skip = skip;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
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

        public Builder setSkipButtonFont(String font) {
            this.fontSkip = font;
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

        public Builder setImageUploadPopupListener(ImageUploadPopupListener listener) {
            this.imageUploadPopupListener = listener;
            return this;
        }
    }
}
