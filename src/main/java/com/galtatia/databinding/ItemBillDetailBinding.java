/*
 * Binds the item_bill_detail layout, a RelativeLayout root that holds two TextViews. inflate
 * builds the layout and calls bind, which looks up both views and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ItemBillDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textChargeType;

  @NonNull
  public final TextView textChargeValue;

  private ItemBillDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textChargeType, @NonNull TextView textChargeValue) {
    this.rootView = rootView;
    this.textChargeType = textChargeType;
    this.textChargeValue = textChargeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while leaving
    // attachment to the addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checks run in field order, so if both views are missing, the message names only
    // text_charge_type.
    missingId: {
      id = R.id.text_charge_type;
      TextView textChargeType = rootView.findViewById(id);
      if (textChargeType == null) {
        break missingId;
      }

      id = R.id.text_charge_value;
      TextView textChargeValue = rootView.findViewById(id);
      if (textChargeValue == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here, after both lookups succeed.
      return new ItemBillDetailBinding((RelativeLayout) rootView, textChargeType, textChargeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
