/*
 * Binds the cart coupon section, whose ConstraintLayout root holds one text view and two included
 * sub-layouts. Each included view is found by id and then bound with its own binding class, so
 * this binding exposes nested bindings instead of bare views. bind works top-down, and a missing
 * view at either level aborts it with a NullPointerException. The inflate overloads create the
 * view and forward it to bind.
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

public final class LayoutCouponCartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the apply-coupon sub-layout rather than a plain view, so callers reach
   * its children through this field.
   */
  @NonNull
  public final LayoutApplyCouponBinding layoutApplyCoupon;

  /**
   * Bound by LayoutCartCouponAppliedBinding.bind, which requires the included view to be a
   * ConstraintLayout with all seven of its own children.
   */
  @NonNull
  public final LayoutCartCouponAppliedBinding layoutCouponApplied;

  @NonNull
  public final CustomTextView textCouponsAndCredits;

  private LayoutCouponCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutApplyCouponBinding layoutApplyCoupon,
      @NonNull LayoutCartCouponAppliedBinding layoutCouponApplied,
      @NonNull CustomTextView textCouponsAndCredits) {
    this.rootView = rootView;
    this.layoutApplyCoupon = layoutApplyCoupon;
    this.layoutCouponApplied = layoutCouponApplied;
    this.textCouponsAndCredits = textCouponsAndCredits;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no layout params from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView; passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_coupon_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_apply_coupon;
      View layoutApplyCoupon = rootView.findViewById(id);
      if (layoutApplyCoupon == null) {
        break missingId;
      }
      // The child bind runs before the outer lookups continue, so an id missing inside the
      // included layout is thrown from the child, and the outer text_coupons_and_credits is never
      // checked.
      LayoutApplyCouponBinding binding_layoutApplyCoupon = LayoutApplyCouponBinding.bind(layoutApplyCoupon);

      id = R.id.layout_coupon_applied;
      View layoutCouponApplied = rootView.findViewById(id);
      if (layoutCouponApplied == null) {
        break missingId;
      }
      // For example, if text_discount_value is absent inside this include, the exception names
      // that inner id, not layout_coupon_applied.
      LayoutCartCouponAppliedBinding binding_layoutCouponApplied = LayoutCartCouponAppliedBinding.bind(layoutCouponApplied);

      id = R.id.text_coupons_and_credits;
      CustomTextView textCouponsAndCredits = rootView.findViewById(id);
      if (textCouponsAndCredits == null) {
        break missingId;
      }

      // The nested bindings are passed in place of the raw included views found above.
      return new LayoutCouponCartBinding((ConstraintLayout) rootView, binding_layoutApplyCoupon,
          binding_layoutCouponApplied, textCouponsAndCredits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
