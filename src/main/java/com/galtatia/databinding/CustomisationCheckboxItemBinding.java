/*
 * Wraps the customisation_checkbox_item layout, holding a CheckBox and two price CustomTextViews
 * under a RelativeLayout root. inflate builds the tree and passes it to bind, which finds the
 * three children in order or throws naming the first one missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationCheckboxItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textStrikedPrice;

  private CustomisationCheckboxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textStrikedPrice) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textPrice = textPrice;
    this.textStrikedPrice = textStrikedPrice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is done below on request and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.customisation_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationCheckboxItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run checkbox, text_price, text_striked_price; if checkbox is found and
    // text_price is not, the message names text_price and text_striked_price is never searched.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_striked_price;
      CustomTextView textStrikedPrice = rootView.findViewById(id);
      if (textStrikedPrice == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; otherwise ClassCastException is thrown
      // after all lookups pass.
      return new CustomisationCheckboxItemBinding((RelativeLayout) rootView, checkbox, textPrice,
          textStrikedPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
