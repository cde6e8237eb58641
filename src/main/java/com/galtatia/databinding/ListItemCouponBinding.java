/*
 * Binds the coupon list item, whose root is a LinearLayout, to two RelativeLayout containers and
 * four text views. Callers inflate through either inflate overload or pass an existing root to
 * bind. bind resolves all six children by id from com.galtatia.R in a fixed order. The first one
 * that is absent stops the lookup with an exception that names it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

public final class ListItemCouponBinding {
  /**
   * This root must be a LinearLayout, as the cast in bind requires, unlike the ConstraintLayout
   * roots of the neighbouring rows.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a RelativeLayout. The view with id linear_details must be a RelativeLayout, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearDetails;

  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textCouponCode;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textDiscountValue;

  private ListItemCouponBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout linearDetails, @NonNull RelativeLayout relativeDetails,
      @NonNull TextView textApply, @NonNull TextView textCouponCode, @NonNull TextView textDesc,
      @NonNull TextView textDiscountValue) {
    this.rootView = rootView;
    this.linearDetails = linearDetails;
    this.relativeDetails = relativeDetails;
    this.textApply = textApply;
    this.textCouponCode = textCouponCode;
    this.textDesc = textDesc;
    this.textDiscountValue = textDiscountValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_coupon, parent, false);
    // A true flag with a null parent would make addView run on null, so callers that pass true
    // must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linear_details;
      RelativeLayout linearDetails = (RelativeLayout) rootView.findViewById(id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.relative_details;
      RelativeLayout relativeDetails = (RelativeLayout) rootView.findViewById(id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = (TextView) rootView.findViewById(id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.text_coupon_code;
      TextView textCouponCode = (TextView) rootView.findViewById(id);
      if (textCouponCode == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = (TextView) rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_discount_value;
      TextView textDiscountValue = (TextView) rootView.findViewById(id);
      if (textDiscountValue == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root cast applies to rootView itself.
      return new ListItemCouponBinding((LinearLayout) rootView, linearDetails, relativeDetails,
          textApply, textCouponCode, textDesc, textDiscountValue);
    }
    // For example, if linear_details and relative_details are found but text_apply is not, id is
    // R.id.text_apply and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
