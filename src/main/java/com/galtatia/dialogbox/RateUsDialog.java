/*
 * Shows a rate-us dialog at 90% of screen width with like and dislike choices and a close view,
 * and reports the choice through RateUsDailogInterface. Builder collects texts, fonts, colors,
 * button background resources and a brand value. buildDialog creates the dialog and calls
 * showDialog, which stores the interface, binds the views, wires the clicks, applies the values
 * and calls show. Every click dismisses the dialog: like and dislike call their callback first,
 * while close calls none.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateUsDialog extends Dialog implements View.OnClickListener {

  private RateUsDailogInterface rateusDailogInterface;
  private LinearLayout layout_like, layout_dislike;
  private LinearLayout layout_close;
  private TextView text_title1, text_title2, text_message1, text_message2;
  private Button button_positive, button_negative;
  private Context context;
  /**
   * The brand value for which showDialog forces theme_status_bar on the negative text.
   */
  private int BRAND = 13;

  /**
   * The content view is set here so that initializeViews can find the views when showDialog runs.
   */
  public RateUsDialog(final Context context) {
    super(context, R.style.CustomAlertDialog);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.db_rateus_dialog);
    this.context = context;
  }

  /**
   * The width is 90% of the display, for example 972 px on a 1080 px screen, and the height wraps
   * the content. No gravity is set, so the style decides the position.
   */
  private void initializeViews() {
    if (getWindow() != null) {
      final WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
      final Window window = getWindow();
      wlp.copyFrom(window.getAttributes());
      wlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
      wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(wlp);
    }
    layout_like = findViewById(R.id.layout_like);
    layout_dislike = findViewById(R.id.layout_dislike);
    // The close field is a LinearLayout found under the id button_close.
    layout_close = findViewById(R.id.button_close);
    text_title1 = findViewById(R.id.text_title1);
    text_title2 = findViewById(R.id.text_title2);
    text_message1 = findViewById(R.id.text_message1);
    text_message2 = findViewById(R.id.text_message2);
    button_positive = findViewById(R.id.button_positive);
    button_negative = findViewById(R.id.button_negative);
  }

  private void setEventForViews() {
    layout_close.setOnClickListener(this);
    layout_dislike.setOnClickListener(this);
    layout_like.setOnClickListener(this);
  }

  /**
   * Close matches neither id, so it reaches dismiss without any callback.
   */
  @Override public void onClick(final View v) {
    int id = v.getId();
    if (id == R.id.layout_like) {
      rateusDailogInterface.onPositiveActionAlert();
    } else if (id == R.id.layout_dislike) {
      rateusDailogInterface.onNegativeActionAlert();
    }
    dismiss();
  }

  /**
   * Setters only store values and return the builder. Strings left null and ints left 0 keep the
   * layout defaults in showDialog.
   */
  public static class Builder {

    private RateUsDialog rateUsDialog;
    private RateUsDailogInterface rateUsDailogInterface;
    private String title, message, positiveMessage, negativeMessage, fontTitle, fontMessage,
        fontAdd, fontCancel;
    private int colorIdTitle, colorIdMessage, colorIdTextNegative, colorIdTextPositive,
        imageIdNegative, imageIdPositive;
    private int brand;

    public Builder setTextPositiveAction(String positiveText) {
      positiveMessage = positiveText;
      return this;
    }

    public Builder setTextNegativeAction(String negativeText) {
      negativeMessage = negativeText;
      return this;
    }

    public Builder setRateUsDailogInterface(
        RateUsDailogInterface newrateUsDailogInterface) {
      rateUsDailogInterface = newrateUsDailogInterface;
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
      colorIdTextPositive = positiveTextColor;
      return this;
    }

    public Builder setNegativeActionButtonColor(int negativeActionTextColor) {
      colorIdTextNegative = negativeActionTextColor;
      return this;
    }

    public Builder setMessageTextFont(String messageTextFont) {
      fontMessage = messageTextFont;
      return this;
    }

    public Builder setColorMessage(int messageTextColor) {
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
     * The value is used as a background resource id for button_positive, not as a color.
     */
    public Builder setPositiveButtonImageColor(int newimageIdPositive) {
      imageIdPositive = newimageIdPositive;
      return this;
    }

    public Builder setNegativeButtonImageColor(int newimageIdNegative) {
      imageIdNegative = newimageIdNegative;
      return this;
    }

    /**
     * Creates a new dialog on each call and shows it at once.
     */
    public void buildDialog(Context context) {
      rateUsDialog = new RateUsDialog(context);
      rateUsDialog.showDialog(this);
    }
  }

  /**
   * Stores the interface first, then binds the views and wires the listeners, and applies all
   * values before show. The title goes to text_title1, the message to text_title2, the positive
   * text and font to text_message1, and the negative text and font to text_message2.
   */
  public void showDialog(final Builder builder) {
    rateusDailogInterface = builder.rateUsDailogInterface;
    initializeViews();
    setEventForViews();
    if (builder.title != null) {
      text_title1.setText(builder.title);
    }
    if (builder.message != null) {
      text_title2.setText(builder.message);
    }
    if (builder.positiveMessage != null) {
      text_message1.setText(builder.positiveMessage);
    }
    if (builder.negativeMessage != null) {
      text_message2.setText(builder.negativeMessage);
    }
    if (builder.fontTitle != null) {
      try {
        final Typeface typeface =
            Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
        text_title1.setTypeface(typeface);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (builder.fontMessage != null) {
      try {
        final Typeface typeface =
            Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
        text_title2.setTypeface(typeface);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (builder.fontAdd != null) {
      try {
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
        text_message1.setTypeface(typeface);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (builder.fontCancel != null) {
      try {
        final Typeface typeface =
            Typeface.createFromAsset(context.getAssets(), builder.fontCancel);
        text_message2.setTypeface(typeface);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (builder.colorIdTitle != 0) {
      text_title1.setTextColor(builder.colorIdTitle);
    }
    if (builder.colorIdMessage != 0) {
      text_title2.setTextColor(builder.colorIdMessage);
    }
    if (builder.colorIdTextPositive != 0) {
      text_message1.setTextColor(builder.colorIdTextPositive);
    }
    if (builder.colorIdTextNegative != 0) {
      text_message2.setTextColor(builder.colorIdTextNegative);
    }
    // Zero means no resource was given, which keeps the layout background.
    if (builder.imageIdNegative != 0) {
      button_negative.setBackgroundResource(builder.imageIdNegative);
    }
    if (builder.imageIdPositive != 0) {
      button_positive.setBackgroundResource(builder.imageIdPositive);
    }
    // Runs after the negative color, so for brand 13 theme_status_bar replaces any custom negative
    // color.
    if (builder.brand == BRAND) {
      text_message2.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
    }
    // Shows the dialog stored by buildDialog, which is this instance on that path.
    builder.rateUsDialog.show();
  }

  /**
   * Callbacks fire only from the like and dislike views. The interface must be set on the builder,
   * because onClick calls it directly.
   */
  public interface RateUsDailogInterface {
    void onPositiveActionAlert();

    void onNegativeActionAlert();
  }
}
