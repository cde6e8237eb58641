/*
 * Gives callers typed references to the forward arrow, discount image and promo code text of the
 * apply coupon layout. The inflate overloads create the layout and hand its root to bind; bind can
 * also be called directly on a root that was inflated elsewhere. bind finds all three children by
 * id and builds the holder only when each one exists, otherwise throwing with the first missing
 * id's name.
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

public final class LayoutApplyCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView imgDiscount;

  @NonNull
  public final CustomTextView textPromoCode;

  private LayoutApplyCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView forwardButton, @NonNull ImageView imgDiscount,
      @NonNull CustomTextView textPromoCode) {
    this.rootView = rootView;
    this.forwardButton = forwardButton;
    this.imgDiscount = imgDiscount;
    this.textPromoCode = textPromoCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no parent layout parameters until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater; the parent, if given, only shapes layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_apply_coupon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so leaving this block through break keeps the id of the view
    // that was not found.
    missingId: {
      id = R.id.forwardButton;
      ImageView forwardButton = (ImageView) rootView.findViewById(id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.imgDiscount;
      ImageView imgDiscount = (ImageView) rootView.findViewById(id);
      if (imgDiscount == null) {
        break missingId;
      }

      id = R.id.text_promo_code;
      CustomTextView textPromoCode = (CustomTextView) rootView.findViewById(id);
      if (textPromoCode == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutApplyCouponBinding((ConstraintLayout) rootView, forwardButton, imgDiscount,
          textPromoCode);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
