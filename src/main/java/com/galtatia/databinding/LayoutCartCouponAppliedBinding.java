/*
 * Wraps the applied-coupon layout so callers get typed references to its seven child views and its
 * ConstraintLayout root. Callers either inflate the layout resource, which passes the new view to
 * bind, or call bind on a view they already have. bind looks up each child by id in a fixed order
 * and builds an instance only when every lookup succeeds. The fields are final and set once in the
 * private constructor, so a binding keeps pointing at the tree it was bound to.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCartCouponAppliedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier couponMessageBarrier;

  @NonNull
  public final CustomTextView couponRemoveButton;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView textApplied;

  @NonNull
  public final CustomTextView textCouponMessage;

  @NonNull
  public final CustomTextView textCouponName;

  @NonNull
  public final CustomTextView textDiscountValue;

  /**
   * Only bind calls this, and bind has already rejected any null lookup.
   */
  private LayoutCartCouponAppliedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier couponMessageBarrier, @NonNull CustomTextView couponRemoveButton,
      @NonNull View separator, @NonNull CustomTextView textApplied,
      @NonNull CustomTextView textCouponMessage, @NonNull CustomTextView textCouponName,
      @NonNull CustomTextView textDiscountValue) {
    this.rootView = rootView;
    this.couponMessageBarrier = couponMessageBarrier;
    this.couponRemoveButton = couponRemoveButton;
    this.separator = separator;
    this.textApplied = textApplied;
    this.textCouponMessage = textCouponMessage;
    this.textCouponName = textCouponName;
    this.textDiscountValue = textDiscountValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartCouponAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root element's layout
    // attributes, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartCouponAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent type without adding the view; the addView below does the attaching. A true
    // attachToParent with a null parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_cart_coupon_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartCouponAppliedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup jumps past the return to the throw, with id still holding the id just
    // tried. For example, if text_applied and text_discount_value are both absent, the search
    // stops at text_applied, and only that name is reported.
    missingId: {
      id = R.id.coupon_message_barrier;
      Barrier couponMessageBarrier = rootView.findViewById(id);
      if (couponMessageBarrier == null) {
        break missingId;
      }

      id = R.id.coupon_remove_button;
      CustomTextView couponRemoveButton = rootView.findViewById(id);
      if (couponRemoveButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_applied;
      CustomTextView textApplied = rootView.findViewById(id);
      if (textApplied == null) {
        break missingId;
      }

      id = R.id.text_coupon_message;
      CustomTextView textCouponMessage = rootView.findViewById(id);
      if (textCouponMessage == null) {
        break missingId;
      }

      id = R.id.text_coupon_name;
      CustomTextView textCouponName = rootView.findViewById(id);
      if (textCouponName == null) {
        break missingId;
      }

      id = R.id.text_discount_value;
      CustomTextView textDiscountValue = rootView.findViewById(id);
      if (textDiscountValue == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new LayoutCartCouponAppliedBinding((ConstraintLayout) rootView, couponMessageBarrier,
          couponRemoveButton, separator, textApplied, textCouponMessage, textCouponName,
          textDiscountValue);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
