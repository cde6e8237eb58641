/*
 * Binds the item_item_details layout, a ConstraintLayout root with a close image and four
 * CustomTextView fields. inflate builds the tree from the layout and calls bind, which looks up
 * each child in field order. The instance is built only when all five are found; otherwise a
 * NullPointerException names the first missing ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemItemDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView, the only child here not typed as CustomTextView.
   */
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final CustomTextView textItemCustomizations;

  @NonNull
  public final CustomTextView textItemName;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textQuantity;

  private ItemItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageClose, @NonNull CustomTextView textItemCustomizations,
      @NonNull CustomTextView textItemName, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textQuantity) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.textItemCustomizations = textItemCustomizations;
    this.textItemName = textItemName;
    this.textPrice = textPrice;
    this.textQuantity = textQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent. The addView
    // below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Example: if image_close and text_item_customizations are present but text_item_name is
    // missing, the break leaves id as R.id.text_item_name and the price and quantity views are
    // never searched.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_item_customizations;
      CustomTextView textItemCustomizations = rootView.findViewById(id);
      if (textItemCustomizations == null) {
        break missingId;
      }

      id = R.id.text_item_name;
      CustomTextView textItemName = rootView.findViewById(id);
      if (textItemName == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      CustomTextView textQuantity = rootView.findViewById(id);
      if (textQuantity == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout, even
      // though all five children were found.
      return new ItemItemDetailsBinding((ConstraintLayout) rootView, imageClose,
          textItemCustomizations, textItemName, textPrice, textQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
