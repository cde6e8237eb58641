/*
 * Gives typed access to the order details layout: three LinearLayout containers and six
 * CustomTextView labels under a ConstraintLayout root. An instance comes either from inflate,
 * which inflates view_order_details and calls bind, or from bind alone for an existing view. bind
 * resolves each id in field order, stops at the first missing one and throws with its resource
 * name, so any returned instance has every field set. The root is reachable only through getRoot.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ViewOrderDetailsBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout linearBillDetailsList;

  public final LinearLayout linearDue;

  public final LinearLayout linearItemsList;

  public final CustomTextView textItemsCount;

  public final CustomTextView textOrderDetailsTitle;

  /**
   * Separate from textSubtotal below: the two come from different ids, text_sub_total and
   * text_subtotal, and are distinct views.
   */
  public final CustomTextView textSubTotal;

  public final CustomTextView textSubtotal;

  public final CustomTextView textTotal;

  public final CustomTextView textTotalTitle;

  private ViewOrderDetailsBinding(ConstraintLayout rootView,
      LinearLayout linearBillDetailsList, LinearLayout linearDue,
      LinearLayout linearItemsList, CustomTextView textItemsCount,
      CustomTextView textOrderDetailsTitle, CustomTextView textSubTotal,
      CustomTextView textSubtotal, CustomTextView textTotal,
      CustomTextView textTotalTitle) {
    this.rootView = rootView;
    this.linearBillDetailsList = linearBillDetailsList;
    this.linearDue = linearDue;
    this.linearItemsList = linearItemsList;
    this.textItemsCount = textItemsCount;
    this.textOrderDetailsTitle = textOrderDetailsTitle;
    this.textSubTotal = textSubTotal;
    this.textSubtotal = textSubtotal;
    this.textTotal = textTotal;
    this.textTotalTitle = textTotalTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so no container layout params are applied.
   */
  public static ViewOrderDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewOrderDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the view is added by hand afterwards, so passing true with
    // a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewOrderDetailsBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id holding the failing lookup's
    // id. For example, if linear_due is absent, the block exits with id equal to R.id.linear_due
    // and the later lookups never run.
    missingId: {
      id = R.id.linear_bill_details_list;
      LinearLayout linearBillDetailsList = (LinearLayout) rootView.findViewById(id);
      if (linearBillDetailsList == null) {
        break missingId;
      }

      id = R.id.linear_due;
      LinearLayout linearDue = (LinearLayout) rootView.findViewById(id);
      if (linearDue == null) {
        break missingId;
      }

      id = R.id.linear_items_list;
      LinearLayout linearItemsList = (LinearLayout) rootView.findViewById(id);
      if (linearItemsList == null) {
        break missingId;
      }

      id = R.id.text_items_count;
      CustomTextView textItemsCount = (CustomTextView) rootView.findViewById(id);
      if (textItemsCount == null) {
        break missingId;
      }

      id = R.id.text_order_details_title;
      CustomTextView textOrderDetailsTitle = (CustomTextView) rootView.findViewById(id);
      if (textOrderDetailsTitle == null) {
        break missingId;
      }

      id = R.id.text_sub_total;
      CustomTextView textSubTotal = (CustomTextView) rootView.findViewById(id);
      if (textSubTotal == null) {
        break missingId;
      }

      // Resolved after text_sub_total, so if both are missing, the message names text_sub_total.
      id = R.id.text_subtotal;
      CustomTextView textSubtotal = (CustomTextView) rootView.findViewById(id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_total;
      CustomTextView textTotal = (CustomTextView) rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.text_total_title;
      CustomTextView textTotalTitle = (CustomTextView) rootView.findViewById(id);
      if (textTotalTitle == null) {
        break missingId;
      }

      return new ViewOrderDetailsBinding((ConstraintLayout) rootView, linearBillDetailsList,
          linearDue, linearItemsList, textItemsCount, textOrderDetailsTitle, textSubTotal,
          textSubtotal, textTotal, textTotalTitle);
    }
    // Converts the stored id to its full resource name, so the error shows a layout entry name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
