/*
 * Binds the coupon-success layout, which pairs two Lottie animation views with three text views
 * under a ConstraintLayout root. The inflate overloads build the view and pass it to bind, and
 * bind can also wrap an existing view. bind resolves the five children in a fixed order and throws
 * at the first missing id. Callers get the animation views as typed fields, so they can drive
 * playback without looking them up again.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCouponSuccessAnimationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView couponAppliedMessage;

  /**
   * Typed as LottieAnimationView, so animation methods are available without a cast.
   */
  @NonNull
  public final LottieAnimationView couponSuccessAnimation;

  @NonNull
  public final LottieAnimationView couponTickAnimation;

  @NonNull
  public final CustomTextView onThisOrder;

  @NonNull
  public final CustomTextView textCouponSavings;

  /**
   * Private; instances come only from bind, with every argument already checked for null.
   */
  private LayoutCouponSuccessAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView couponAppliedMessage,
      @NonNull LottieAnimationView couponSuccessAnimation,
      @NonNull LottieAnimationView couponTickAnimation, @NonNull CustomTextView onThisOrder,
      @NonNull CustomTextView textCouponSavings) {
    this.rootView = rootView;
    this.couponAppliedMessage = couponAppliedMessage;
    this.couponSuccessAnimation = couponSuccessAnimation;
    this.couponTickAnimation = couponTickAnimation;
    this.onThisOrder = onThisOrder;
    this.textCouponSavings = textCouponSavings;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponSuccessAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no layout params and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponSuccessAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attaching is left to addView, which throws
    // NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.layout_coupon_success_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponSuccessAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks follow field order; with coupon_success_animation and on_this_order both absent,
    // only coupon_success_animation is reported.
    missingId: {
      id = R.id.coupon_applied_message;
      CustomTextView couponAppliedMessage = rootView.findViewById(id);
      if (couponAppliedMessage == null) {
        break missingId;
      }

      id = R.id.coupon_success_animation;
      LottieAnimationView couponSuccessAnimation = rootView.findViewById(id);
      if (couponSuccessAnimation == null) {
        break missingId;
      }

      id = R.id.coupon_tick_animation;
      // The two animation views are separate lookups, so a layout that lacks only the tick
      // animation still fails here.
      LottieAnimationView couponTickAnimation = rootView.findViewById(id);
      if (couponTickAnimation == null) {
        break missingId;
      }

      id = R.id.on_this_order;
      CustomTextView onThisOrder = rootView.findViewById(id);
      if (onThisOrder == null) {
        break missingId;
      }

      id = R.id.text_coupon_savings;
      CustomTextView textCouponSavings = rootView.findViewById(id);
      if (textCouponSavings == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException at this cast, after all five lookups
      // have succeeded.
      return new LayoutCouponSuccessAnimationBinding((ConstraintLayout) rootView,
          couponAppliedMessage, couponSuccessAnimation, couponTickAnimation, onThisOrder,
          textCouponSavings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
