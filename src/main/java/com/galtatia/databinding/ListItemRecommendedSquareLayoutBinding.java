/*
 * Keeps direct references to the views of a square recommendation item whose name and price views
 * are CustomTextView instances. inflate builds the item from its layout resource and can add it to
 * a parent, then calls bind. bind finds each required child in a fixed order and either returns an
 * instance with every field set or throws, naming the first missing id. The add/remove buttons are
 * reached through a nested binding.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.mealfulwraps.R;
import com.galtatia.util.CustomTextView;

public final class ListItemRecommendedSquareLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final ImageView imageNonveg;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final ImageView imageVeg;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RelativeLayout linearSelector;

  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  /**
   * Typed as CustomTextView, so a layout that puts a plain TextView at this id fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textPrice;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ListItemRecommendedSquareLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDummy, @NonNull ImageView imageNonveg,
      @NonNull SimpleDraweeView imageProduct, @NonNull ImageView imageVeg,
      @NonNull LinearLayout layoutPrice, @NonNull RelativeLayout linearSelector,
      @NonNull LayoutAddRemoveButtonsBinding relativeButtons, @NonNull CustomTextView textName,
      @NonNull CustomTextView textPrice) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageNonveg = imageNonveg;
    this.imageProduct = imageProduct;
    this.imageVeg = imageVeg;
    this.layoutPrice = layoutPrice;
    this.linearSelector = linearSelector;
    this.relativeButtons = relativeButtons;
    this.textName = textName;
    this.textPrice = textPrice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecommendedSquareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecommendedSquareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the addView below, so bind
    // always receives the item's own root.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_recommended_square_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecommendedSquareLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first absent view, and id keeps that view's id for the error; a view of
    // the wrong class fails at its assignment instead.
    missingId: {
      id = R.id.image_dummy;
      ImageView imageDummy = rootView.findViewById(id);
      if (imageDummy == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_nonveg;
      ImageView imageNonveg = rootView.findViewById(id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_product;
      SimpleDraweeView imageProduct = rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_veg;
      ImageView imageVeg = rootView.findViewById(id);
      if (imageVeg == null) {
        break missingId;
      }

      id = com.galtatia.R.id.layout_price;
      LinearLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      // The selector is the root itself, taken by a cast; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout linearSelector = (RelativeLayout) rootView;

      id = com.galtatia.R.id.relative_buttons;
      View relativeButtons = rootView.findViewById(id);
      if (relativeButtons == null) {
        break missingId;
      }
      // Only the included container is checked here; the views inside it are left to the nested
      // binding's bind.
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      id = com.galtatia.R.id.text_name;
      CustomTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_price;
      CustomTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is passed both as the private root and as
      // linearSelector.
      return new ListItemRecommendedSquareLayoutBinding((RelativeLayout) rootView, imageDummy,
          imageNonveg, imageProduct, imageVeg, layoutPrice, linearSelector, binding_relativeButtons,
          textName, textPrice);
    }
    // After a break, getResourceName turns the numeric id into its readable package:type/entry
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
