/*
 * Binds the payment-option list item layout, rooted at a ConstraintLayout, to nine typed child
 * views. It pairs a radio button with icon and text views. inflate produces the view tree and
 * hands it to bind. bind checks each required id in a fixed order and either returns a complete
 * binding or throws naming the first view it could not find. No state is shared beyond the final
 * view references.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.mealfulwraps.R;
import com.galtatia.util.CustomTextView;

public final class ListItemPaymentOptionBinding implements ViewBinding {

  /**
   * The root view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonCheckbox;

  @NonNull
  public final ImageView imageDummy;

  /**
   * A Fresco SimpleDraweeView; the lookup fails with ClassCastException rather than null if this
   * id belongs to a different view type.
   */
  @NonNull
  public final SimpleDraweeView imageDummyView;

  @NonNull
  public final CustomTextView paymentOption;

  @NonNull
  public final LinearLayout paymentOptionDescription;

  @NonNull
  public final CustomTextView paymentOptionHeading;

  @NonNull
  public final RelativeLayout paymentOptionIcon;

  @NonNull
  public final CustomTextView paymentOptionText;

  @NonNull
  public final CustomTextView walletAmount;

  /**
   * Private constructor that only stores references; bind guarantees each argument is non-null
   * before calling it.
   */
  private ListItemPaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton buttonCheckbox, @NonNull ImageView imageDummy,
      @NonNull SimpleDraweeView imageDummyView, @NonNull CustomTextView paymentOption,
      @NonNull LinearLayout paymentOptionDescription, @NonNull CustomTextView paymentOptionHeading,
      @NonNull RelativeLayout paymentOptionIcon, @NonNull CustomTextView paymentOptionText,
      @NonNull CustomTextView walletAmount) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.imageDummy = imageDummy;
    this.imageDummyView = imageDummyView;
    this.paymentOption = paymentOption;
    this.paymentOptionDescription = paymentOptionDescription;
    this.paymentOptionHeading = paymentOptionHeading;
    this.paymentOptionIcon = paymentOptionIcon;
    this.paymentOptionText = paymentOptionText;
    this.walletAmount = walletAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the result is the item's own root and not the parent; the
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_payment_option, parent, false);
    // Adds the view manually when asked, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while keeping the
    // failing id in id.
    missingId: {
      // For example, if button_checkbox and image_dummy exist but image_dummy_view does not, id is
      // left at R.id.image_dummy_view. That id appears in the exception message.
      id = R.id.button_checkbox;
      AppCompatRadioButton buttonCheckbox = rootView.findViewById(id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.image_dummy;
      ImageView imageDummy = rootView.findViewById(id);
      if (imageDummy == null) {
        break missingId;
      }

      id = R.id.image_dummy_view;
      SimpleDraweeView imageDummyView = rootView.findViewById(id);
      if (imageDummyView == null) {
        break missingId;
      }

      id = R.id.payment_option;
      CustomTextView paymentOption = rootView.findViewById(id);
      if (paymentOption == null) {
        break missingId;
      }

      id = R.id.payment_option_description;
      LinearLayout paymentOptionDescription = rootView.findViewById(id);
      if (paymentOptionDescription == null) {
        break missingId;
      }

      id = R.id.payment_option_heading;
      CustomTextView paymentOptionHeading = rootView.findViewById(id);
      if (paymentOptionHeading == null) {
        break missingId;
      }

      id = R.id.payment_option_icon;
      RelativeLayout paymentOptionIcon = rootView.findViewById(id);
      if (paymentOptionIcon == null) {
        break missingId;
      }

      id = R.id.payment_option_text;
      CustomTextView paymentOptionText = rootView.findViewById(id);
      if (paymentOptionText == null) {
        break missingId;
      }

      id = R.id.wallet_amount;
      CustomTextView walletAmount = rootView.findViewById(id);
      if (walletAmount == null) {
        break missingId;
      }

      // Every one of the nine lookups has succeeded here; the cast throws a ClassCastException
      // when the root is not a ConstraintLayout.
      return new ListItemPaymentOptionBinding((ConstraintLayout) rootView, buttonCheckbox,
          imageDummy, imageDummyView, paymentOption, paymentOptionDescription, paymentOptionHeading,
          paymentOptionIcon, paymentOptionText, walletAmount);
    }
    // Converts the missing id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
