/*
 * Holds typed references to the name text, price text and veg mark image of the
 * customisation_collapsing_header layout. The inflate overloads build the tree and pass its root
 * to bind, and bind can also wrap a tree inflated elsewhere. bind finds the three children, throws
 * if any is absent, and otherwise returns a holder whose fields never change.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationCollapsingHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView itemNameHeader;

  @NonNull
  public final CustomTextView itemPriceHeader;

  @NonNull
  public final ImageView vegMarkHeader;

  private CustomisationCollapsingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView itemNameHeader, @NonNull CustomTextView itemPriceHeader,
      @NonNull ImageView vegMarkHeader) {
    this.rootView = rootView;
    this.itemNameHeader = itemNameHeader;
    this.itemPriceHeader = itemPriceHeader;
    this.vegMarkHeader = vegMarkHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than the parent,
    // while a given parent still supplies layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.customisation_collapsing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationCollapsingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id on the first missing
    // view in this order. If both the price and veg mark views are absent, the error names
    // item_price_header.
    missingId: {
      id = R.id.item_name_header;
      CustomTextView itemNameHeader = (CustomTextView) rootView.findViewById(id);
      if (itemNameHeader == null) {
        break missingId;
      }

      id = R.id.item_price_header;
      CustomTextView itemPriceHeader = (CustomTextView) rootView.findViewById(id);
      if (itemPriceHeader == null) {
        break missingId;
      }

      id = R.id.veg_mark_header;
      ImageView vegMarkHeader = (ImageView) rootView.findViewById(id);
      if (vegMarkHeader == null) {
        break missingId;
      }

      return new CustomisationCollapsingHeaderBinding((ConstraintLayout) rootView, itemNameHeader,
          itemPriceHeader, vegMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
