/*
 * Binds the payment-options list item layout, rooted at a RelativeLayout, to twelve typed child
 * views. Either inflate overload builds the view tree and calls bind. bind resolves every child by
 * id in declaration order. It returns a binding holding all of them, or throws a
 * NullPointerException naming the first id with no matching view. Callers read the public final
 * fields directly and never reassign them.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.mealfulwraps.R;
import com.galtatia.util.CustomTextView;

public final class ListItemPaymentOptionsBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to RelativeLayout and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonCheckbox;

  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final SimpleDraweeView imageDummyView;

  @NonNull
  public final ImageView imageViewPoweredByBank;

  @NonNull
  public final LinearLayout layoutOnlyForSimpl;

  @NonNull
  public final LinearLayout layoutPaymentOption;

  @NonNull
  public final RelativeLayout relativeSelector;

  /**
   * Declared as plain View, so any widget with the spacer id is accepted.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final TextView textShortDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final CustomTextView textViewPayLaterSimpl;

  @NonNull
  public final CustomTextView textViewSimpl;

  /**
   * Reachable only through bind, which supplies twelve verified non-null children plus the root.
   */
  private ListItemPaymentOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton buttonCheckbox, @NonNull ImageView imageDummy,
      @NonNull SimpleDraweeView imageDummyView, @NonNull ImageView imageViewPoweredByBank,
      @NonNull LinearLayout layoutOnlyForSimpl, @NonNull LinearLayout layoutPaymentOption,
      @NonNull RelativeLayout relativeSelector, @NonNull View spacer,
      @NonNull TextView textShortDescription, @NonNull TextView textTitle,
      @NonNull CustomTextView textViewPayLaterSimpl, @NonNull CustomTextView textViewSimpl) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.imageDummy = imageDummy;
    this.imageDummyView = imageDummyView;
    this.imageViewPoweredByBank = imageViewPoweredByBank;
    this.layoutOnlyForSimpl = layoutOnlyForSimpl;
    this.layoutPaymentOption = layoutPaymentOption;
    this.relativeSelector = relativeSelector;
    this.spacer = spacer;
    this.textShortDescription = textShortDescription;
    this.textTitle = textTitle;
    this.textViewPayLaterSimpl = textViewPayLaterSimpl;
    this.textViewSimpl = textViewSimpl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the item root that bind expects, not the
    // parent.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_payment_options, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup exits the block with id still set to the id being searched, so the message
    // after the block reports exactly that view.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. If
      // button_checkbox is absent, the method throws before checking the other eleven.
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

      // This and several later ids are read from com.galtatia.R instead of the imported R; each
      // must still resolve to a view inside the inflated layout.
      id = com.galtatia.R.id.image_view_powered_by_bank;
      ImageView imageViewPoweredByBank = rootView.findViewById(id);
      if (imageViewPoweredByBank == null) {
        break missingId;
      }

      id = com.galtatia.R.id.layout_only_for_simpl;
      LinearLayout layoutOnlyForSimpl = rootView.findViewById(id);
      if (layoutOnlyForSimpl == null) {
        break missingId;
      }

      id = com.galtatia.R.id.layout_payment_option;
      LinearLayout layoutPaymentOption = rootView.findViewById(id);
      if (layoutPaymentOption == null) {
        break missingId;
      }

      id = com.galtatia.R.id.relative_selector;
      RelativeLayout relativeSelector = rootView.findViewById(id);
      if (relativeSelector == null) {
        break missingId;
      }

      id = com.galtatia.R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_short_description;
      TextView textShortDescription = rootView.findViewById(id);
      if (textShortDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_view_pay_later_simpl;
      CustomTextView textViewPayLaterSimpl = rootView.findViewById(id);
      if (textViewPayLaterSimpl == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_view_simpl;
      CustomTextView textViewSimpl = rootView.findViewById(id);
      if (textViewSimpl == null) {
        break missingId;
      }

      // Reached only when all twelve views are found; the cast throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new ListItemPaymentOptionsBinding((RelativeLayout) rootView, buttonCheckbox, imageDummy,
          imageDummyView, imageViewPoweredByBank, layoutOnlyForSimpl, layoutPaymentOption,
          relativeSelector, spacer, textShortDescription, textTitle, textViewPayLaterSimpl,
          textViewSimpl);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
