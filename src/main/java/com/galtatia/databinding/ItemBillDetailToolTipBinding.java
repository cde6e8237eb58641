/*
 * Binds the item_bill_detail_tool_tip layout, which has a ConstraintLayout root. inflate builds
 * the tree and calls bind, which looks up a Barrier and three text views in order and creates the
 * instance only when all four are found. It uses the same four IDs as ItemBillDetailV2Binding,
 * which also looks up text_gross_amount.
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

public final class ItemBillDetailToolTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper view. It must still be present under barrier_1 for bind to succeed.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * findViewById is generic, so the result is assigned without an explicit cast. If the view under
   * text_amount is not a CustomTextView, the assignment throws ClassCastException at runtime.
   */
  @NonNull
  public final CustomTextView textAmount;

  @NonNull
  public final TextView textChargeName;

  @NonNull
  public final TextView textMessage;

  private ItemBillDetailToolTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull CustomTextView textAmount,
      @NonNull TextView textChargeName, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.textAmount = textAmount;
    this.textChargeName = textChargeName;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_detail_tool_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailToolTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If barrier_1 is absent, id stays R.id.barrier_1 and the message names it, even when later
    // views are also missing.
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

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      return new ItemBillDetailToolTipBinding((ConstraintLayout) rootView, barrier1, textAmount,
          textChargeName, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
