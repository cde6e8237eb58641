/*
 * Binds the item_bill_detail_v2 layout, a ConstraintLayout root with a Barrier and four text
 * views. inflate builds the tree from that layout and calls bind, which looks up each view in
 * turn. The first missing view sends control past the constructor to a NullPointerException
 * carrying its resource name. Compared with ItemBillDetailToolTipBinding, the only extra view is
 * text_gross_amount.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemBillDetailV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final CustomTextView textAmount;

  @NonNull
  public final TextView textChargeName;

  /**
   * Checked between text_charge_name and text_message, so it is the fourth ID that can be
   * reported.
   */
  @NonNull
  public final TextView textGrossAmount;

  @NonNull
  public final TextView textMessage;

  private ItemBillDetailV2Binding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull CustomTextView textAmount, @NonNull TextView textChargeName,
      @NonNull TextView textGrossAmount, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.textAmount = textAmount;
    this.textChargeName = textChargeName;
    this.textGrossAmount = textGrossAmount;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored during inflation; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_detail_v2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.barrier_1;
      Barrier barrier1 = rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.text_amount;
      CustomTextView textAmount = rootView.findViewById(id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_charge_name;
      TextView textChargeName = rootView.findViewById(id);
      if (textChargeName == null) {
        break missingId;
      }

      id = R.id.text_gross_amount;
      TextView textGrossAmount = rootView.findViewById(id);
      if (textGrossAmount == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      return new ItemBillDetailV2Binding((ConstraintLayout) rootView, barrier1, textAmount,
          textChargeName, textGrossAmount, textMessage);
    }
    // Reached only through a break, with id set to the failing lookup. For example, a missing
    // text_gross_amount is reported after barrier_1, text_amount and text_charge_name were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
