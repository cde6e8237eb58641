/*
 * Connects a menu item row layout to code. inflate builds R.layout.layout_secondary_menu_item, and
 * bind runs sixteen findViewById lookups, all required and in a fixed order, under a
 * ConstraintLayout root. One lookup, relative_buttons, is an included layout wrapped in
 * LayoutAddRemoveButtonsBinding. The container field gets no lookup: it is the root itself, cast
 * in the middle of the sequence. Callers read the views through the public fields and use getRoot
 * to attach the row.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutSecondaryMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier helper; it is still a View and is found and required like any other
   * child.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomSeparator;

  /**
   * Refers to the same object as the private root, so getRoot() and container are interchangeable.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageFavourite;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imagePassLogo;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final LinearLayout linearPass;

  /**
   * Nested binding for the add/remove buttons include; its inner views are reached through it.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final CustomTextView textDescription;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textPassFirst;

  @NonNull
  public final CustomTextView textPassFirst2;

  @NonNull
  public final CustomTextView textPassSecond;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textPriceStrike;

  @NonNull
  public final TextView textnotcater;

  /**
   * Many parameters share the type CustomTextView, so swapping two arguments here or in the call
   * from bind still compiles but binds fields to the wrong views; the order must match the call
   * exactly.
   */
  private LayoutSecondaryMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull View bottomSeparator,
      @NonNull ConstraintLayout container, @NonNull ImageView imageFavourite,
      @NonNull ImageView imageInfo, @NonNull ImageView imagePassLogo,
      @NonNull SimpleDraweeView imageProduct, @NonNull LinearLayout linearPass,
      @NonNull LayoutAddRemoveButtonsBinding relativeButtons,
      @NonNull CustomTextView textDescription, @NonNull CustomTextView textName,
      @NonNull CustomTextView textPassFirst, @NonNull CustomTextView textPassFirst2,
      @NonNull CustomTextView textPassSecond, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textPriceStrike, @NonNull TextView textnotcater) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomSeparator = bottomSeparator;
    this.container = container;
    this.imageFavourite = imageFavourite;
    this.imageInfo = imageInfo;
    this.imagePassLogo = imagePassLogo;
    this.imageProduct = imageProduct;
    this.linearPass = linearPass;
    this.relativeButtons = relativeButtons;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textPassFirst = textPassFirst;
    this.textPassFirst2 = textPassFirst2;
    this.textPassSecond = textPassSecond;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textnotcater = textnotcater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecondaryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root gets no layout params from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecondaryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_secondary_menu_item, parent, false);
    // true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecondaryMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // No lookup and no break. The root is cast here, before image_favourite is searched, so a
      // root that is not a ConstraintLayout throws ClassCastException at this step, ahead of any
      // missing-view error from the later lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_favourite;
      ImageView imageFavourite = rootView.findViewById(id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_pass_logo;
      ImageView imagePassLogo = rootView.findViewById(id);
      if (imagePassLogo == null) {
        break missingId;
      }

      id = R.id.image_product;
      SimpleDraweeView imageProduct = rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.linear_pass;
      LinearLayout linearPass = rootView.findViewById(id);
      if (linearPass == null) {
        break missingId;
      }

      id = R.id.relative_buttons;
      // Found as a plain View; LayoutAddRemoveButtonsBinding.bind resolves the include's children,
      // outside this block's id tracking.
      View relativeButtons = rootView.findViewById(id);
      if (relativeButtons == null) {
        break missingId;
      }
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      id = R.id.text_description;
      CustomTextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_pass_first;
      CustomTextView textPassFirst = rootView.findViewById(id);
      if (textPassFirst == null) {
        break missingId;
      }

      // text_pass_first_2 is a separate id from text_pass_first, and both must be present.
      id = R.id.text_pass_first_2;
      CustomTextView textPassFirst2 = rootView.findViewById(id);
      if (textPassFirst2 == null) {
        break missingId;
      }

      id = R.id.text_pass_second;
      CustomTextView textPassSecond = rootView.findViewById(id);
      if (textPassSecond == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_strike;
      CustomTextView textPriceStrike = rootView.findViewById(id);
      if (textPriceStrike == null) {
        break missingId;
      }

      // Last lookup; if it fails, all fifteen earlier views were found and the message names
      // textnotcater.
      id = R.id.textnotcater;
      TextView textnotcater = rootView.findViewById(id);
      if (textnotcater == null) {
        break missingId;
      }

      // Casts the same root again; it cannot fail here, because the cast to container above has
      // already succeeded.
      return new LayoutSecondaryMenuItemBinding((ConstraintLayout) rootView, bottomBarrier,
          bottomSeparator, container, imageFavourite, imageInfo, imagePassLogo, imageProduct,
          linearPass, binding_relativeButtons, textDescription, textName, textPassFirst,
          textPassFirst2, textPassSecond, textPrice, textPriceStrike, textnotcater);
    }
    // id holds the first failing lookup in the order above, which is the id getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
