/*
 * Gives typed access to the category, description and name text views of the
 * customisation_product_header layout. Both inflate overloads funnel into bind, which searches the
 * root's subtree for the three views in order. It either returns a holder of final references or
 * throws, naming the first view it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationProductHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView itemCategory;

  @NonNull
  public final CustomTextView itemDescription;

  @NonNull
  public final CustomTextView itemName;

  private CustomisationProductHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView itemCategory, @NonNull CustomTextView itemDescription,
      @NonNull CustomTextView itemName) {
    this.rootView = rootView;
    this.itemCategory = itemCategory;
    this.itemDescription = itemDescription;
    this.itemName = itemName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.customisation_product_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationProductHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls to the error path with id set to
    // the last id tried. For example, it names item_description when the category view exists but
    // the description view does not.
    missingId: {
      id = R.id.item_category;
      CustomTextView itemCategory = (CustomTextView) rootView.findViewById(id);
      if (itemCategory == null) {
        break missingId;
      }

      id = R.id.item_description;
      CustomTextView itemDescription = (CustomTextView) rootView.findViewById(id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_name;
      CustomTextView itemName = (CustomTextView) rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      return new CustomisationProductHeaderBinding((ConstraintLayout) rootView, itemCategory,
          itemDescription, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
