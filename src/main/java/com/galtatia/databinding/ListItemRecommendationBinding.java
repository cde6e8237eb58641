/*
 * Keeps direct references to the views of one recommendation row, whose root is a RelativeLayout.
 * inflate builds the row from its layout resource and can add it to a parent, then passes it to
 * bind. bind finds each required child in a fixed order and either returns an instance with every
 * field set or throws, naming the first missing id. The included buttons layout is wrapped in its
 * own nested binding.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.mealfulwraps.R;

/**
 * The fields are final and set only by the private constructor, so an instance stays tied to the
 * view tree it was bound to.
 */
public final class ListItemRecommendationBinding {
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
  public final LinearLayout linearAdd;

  /**
   * The nested binding for the included buttons layout; the views inside it are reached through
   * this object.
   */
  @NonNull
  public final LayoutButtonsBinding linearButtons;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView txtadd;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ListItemRecommendationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDummy, @NonNull ImageView imageNonveg,
      @NonNull SimpleDraweeView imageProduct, @NonNull ImageView imageVeg,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout linearAdd,
      @NonNull LayoutButtonsBinding linearButtons, @NonNull LinearLayout linearSelector,
      @NonNull TextView textName, @NonNull TextView textPrice, @NonNull TextView txtadd) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageNonveg = imageNonveg;
    this.imageProduct = imageProduct;
    this.imageVeg = imageVeg;
    this.layoutPrice = layoutPrice;
    this.linearAdd = linearAdd;
    this.linearButtons = linearButtons;
    this.linearSelector = linearSelector;
    this.textName = textName;
    this.textPrice = textPrice;
    this.txtadd = txtadd;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by the explicit addView below,
    // so the returned binding always wraps the row rather than the parent.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecommendationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first absent view, and id then holds that view's id for the error
    // message; a view of the wrong class fails with ClassCastException at its assignment instead.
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

      id = com.galtatia.R.id.linear_add;
      LinearLayout linearAdd = rootView.findViewById(id);
      if (linearAdd == null) {
        break missingId;
      }

      id = com.galtatia.R.id.linear_buttons;
      View linearButtons = rootView.findViewById(id);
      if (linearButtons == null) {
        break missingId;
      }
      // Only the included container is checked here; its inner views are resolved by the nested
      // binding's bind.
      LayoutButtonsBinding binding_linearButtons = LayoutButtonsBinding.bind(linearButtons);

      // Here the selector is a child found by id and checked like the others, not the root itself.
      id = R.id.linear_selector;
      LinearLayout linearSelector = rootView.findViewById(id);
      if (linearSelector == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = com.galtatia.R.id.txtadd;
      TextView txtadd = rootView.findViewById(id);
      if (txtadd == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root must be a RelativeLayout or this cast
      // throws.
      return new ListItemRecommendationBinding((RelativeLayout) rootView, imageDummy, imageNonveg,
          imageProduct, imageVeg, layoutPrice, linearAdd, binding_linearButtons, linearSelector,
          textName, textPrice, txtadd);
    }
    // After a break, getResourceName turns the numeric id into its readable package:type/entry
    // name, so the NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
