/*
 * Binds the customisation_with_image_item layout, whose ConstraintLayout root holds a
 * SimpleDraweeView product image, a tick image, and name and price texts. inflate builds the tree
 * and passes its root to bind. bind looks up the four views in a fixed order, stops at the first
 * one missing, and returns a holder of final references when all are present.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationWithImageItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Fresco SimpleDraweeView, so the cast in bind fails if the layout's image_product
   * is a different view class.
   */
  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final ImageView imageTick;

  @NonNull
  public final CustomTextView itemName;

  @NonNull
  public final CustomTextView itemPrice;

  private CustomisationWithImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imageProduct, @NonNull ImageView imageTick,
      @NonNull CustomTextView itemName, @NonNull CustomTextView itemPrice) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.imageTick = imageTick;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationWithImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationWithImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root, while a non-null parent still provides
    // layout params. attachToParent true requires that parent.
    View root = inflater.inflate(R.layout.customisation_with_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationWithImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was missing. If
    // image_product exists but item_name is absent, the error names item_name.
    missingId: {
      id = R.id.image_product;
      SimpleDraweeView imageProduct = (SimpleDraweeView) rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      // This id comes from com.galtatia.mealfulwraps.R, not com.galtatia.R. The lookup and the error
      // name both use whatever value that class holds.
      id = com.galtatia.mealfulwraps.R.id.image_tick;
      ImageView imageTick = (ImageView) rootView.findViewById(id);
      if (imageTick == null) {
        break missingId;
      }

      id = R.id.item_name;
      CustomTextView itemName = (CustomTextView) rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      CustomTextView itemPrice = (CustomTextView) rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      return new CustomisationWithImageItemBinding((ConstraintLayout) rootView, imageProduct,
          imageTick, itemName, itemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
