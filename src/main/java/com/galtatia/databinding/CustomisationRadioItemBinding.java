/*
 * Binds the customisation_radio_item layout: a RelativeLayout root holding a radio button, a price
 * text and a struck-price text. inflate creates the tree and passes its root to bind, which
 * locates the three children. bind fails with a NullPointerException naming the first absent one,
 * and otherwise returns a holder of fixed references.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationRadioItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textStrikedPrice;

  private CustomisationRadioItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textStrikedPrice) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textPrice = textPrice;
    this.textStrikedPrice = textStrikedPrice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root itself, which bind needs. A given
    // parent lends its layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.customisation_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationRadioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_button;
      // findViewById also matches the root itself, and the cast throws ClassCastException if the
      // view with this id is not a RadioButton.
      RadioButton radioButton = (RadioButton) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = (CustomTextView) rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_striked_price;
      CustomTextView textStrikedPrice = (CustomTextView) rootView.findViewById(id);
      if (textStrikedPrice == null) {
        break missingId;
      }

      return new CustomisationRadioItemBinding((RelativeLayout) rootView, radioButton, textPrice,
          textStrikedPrice);
    }
    // getResourceName maps the failed id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
