/*
 * Binds the coupon screen's views: inflate builds the activity_coupon layout, and bind fetches
 * twelve children by id before handing them to the private constructor. Lookup stops at the first
 * absent child, and the error names it. The no-network panel and the back-button toolbar are
 * included layouts. bind wraps each one in its own binding as soon as it is found, so an included
 * layout is checked in order with the rest.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public final class ActivityCouponBinding {
  /**
   * Typed RelativeLayout to match the cast in bind; a root of another type throws
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView cartScrollView;

  @NonNull
  public final View couponSeparator;

  @NonNull
  public final EditText editCoupon;

  /**
   * Holds the included no-network layout's binding, not the raw View found at layout_nonetwork.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearAvailableCoupon;

  @NonNull
  public final LinearLayout linearBankOffers;

  @NonNull
  public final RecyclerView recycleBanks;

  @NonNull
  public final RecyclerView recycleCoupons;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textAvailable;

  @NonNull
  public final TextView textBank;

  /**
   * Holds the included toolbar's binding, so its button and other children are reached through
   * ToolbarWithBackButtonBinding's fields.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Private and reached only from bind, which has checked each argument non-null, so no field is
   * ever null.
   */
  private ActivityCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView cartScrollView, @NonNull View couponSeparator,
      @NonNull EditText editCoupon, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull LinearLayout linearAvailableCoupon, @NonNull LinearLayout linearBankOffers,
      @NonNull RecyclerView recycleBanks, @NonNull RecyclerView recycleCoupons,
      @NonNull TextView textApply, @NonNull TextView textAvailable, @NonNull TextView textBank,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.cartScrollView = cartScrollView;
    this.couponSeparator = couponSeparator;
    this.editCoupon = editCoupon;
    this.layoutNonetwork = layoutNonetwork;
    this.linearAvailableCoupon = linearAvailableCoupon;
    this.linearBankOffers = linearBankOffers;
    this.recycleBanks = recycleBanks;
    this.recycleCoupons = recycleCoupons;
    this.textApply = textApply;
    this.textAvailable = textAvailable;
    this.textBank = textBank;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at the inflater so it returns the layout root; parent, when not null,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    // Each lookup sets id before searching, and a break leaves this block with that id, so the
    // throw after the block reports the first child that was not found.
    missingId: {
      id = R.id.cart_scroll_view;
      NestedScrollView cartScrollView = rootView.findViewById(id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = R.id.coupon_separator;
      View couponSeparator = rootView.findViewById(id);
      if (couponSeparator == null) {
        break missingId;
      }

      id = R.id.edit_coupon;
      EditText editCoupon = rootView.findViewById(id);
      if (editCoupon == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Wrapped right after its lookup, so any exception from NonetworkBinding.bind comes out
      // before linear_available_coupon and later ids are checked.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_available_coupon;
      LinearLayout linearAvailableCoupon = rootView.findViewById(id);
      if (linearAvailableCoupon == null) {
        break missingId;
      }

      id = R.id.linear_bank_offers;
      LinearLayout linearBankOffers = rootView.findViewById(id);
      if (linearBankOffers == null) {
        break missingId;
      }

      id = R.id.recycle_banks;
      RecyclerView recycleBanks = rootView.findViewById(id);
      if (recycleBanks == null) {
        break missingId;
      }

      id = R.id.recycle_coupons;
      RecyclerView recycleCoupons = rootView.findViewById(id);
      if (recycleCoupons == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = rootView.findViewById(id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.text_available;
      TextView textAvailable = rootView.findViewById(id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_bank;
      TextView textBank = rootView.findViewById(id);
      if (textBank == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Bound last, after the other eleven children are confirmed present.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The RelativeLayout cast happens only here, after every lookup, so a root of the wrong type
      // still gets through all lookups and then fails with ClassCastException.
      return new ActivityCouponBinding((RelativeLayout) rootView, cartScrollView, couponSeparator,
          editCoupon, binding_layoutNonetwork, linearAvailableCoupon, linearBankOffers, recycleBanks,
          recycleCoupons, textApply, textAvailable, textBank, binding_toolBar);
    }
    // getResourceName gives a name of the form package:id/entry; for example, a layout without
    // text_apply yields a message ending in id/text_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
