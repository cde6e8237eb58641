/*
 * Holds typed references to the second version of the order details layout. Its ConstraintLayout
 * root contains a dropdown arrow, an info icon, a Group, a savings sub-layout, a bill list
 * container and six CustomTextView fields. inflate builds the view from view_order_details_v2 and
 * passes it to bind. bind looks up all eleven children by id, stops at the first one absent and
 * throws an exception that names it. Because the constructor is private and reached only from
 * bind, each field of a returned binding is non-null, and the binding keeps no other state.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ViewOrderDetailsV2Binding {
  private final ConstraintLayout rootView;

  public final ImageView dropdownArrow;

  /**
   * A ConstraintLayout Group references other views by id, and changing its visibility changes
   * theirs; it is looked up like any view but has no content of its own.
   */
  public final Group groupBillDetails;

  public final ImageView imageInfo;

  /**
   * Typed as ConstraintLayout, so bind's cast requires the layout_bill_details_total_savings
   * element to be one.
   */
  public final ConstraintLayout layoutBillDetailsTotalSavings;

  public final LinearLayout linearBillDetailsList;

  public final CustomTextView textBillDetailsTitle;

  public final CustomTextView textBillDetailsTotalSavings;

  public final CustomTextView textSubTotalAmount;

  public final CustomTextView textSubtotal;

  public final CustomTextView textTotalPayable;

  public final CustomTextView textTotalPayableTitle;

  private ViewOrderDetailsV2Binding(ConstraintLayout rootView,
      ImageView dropdownArrow, Group groupBillDetails,
      ImageView imageInfo, ConstraintLayout layoutBillDetailsTotalSavings,
      LinearLayout linearBillDetailsList, CustomTextView textBillDetailsTitle,
      CustomTextView textBillDetailsTotalSavings,
      CustomTextView textSubTotalAmount, CustomTextView textSubtotal,
      CustomTextView textTotalPayable, CustomTextView textTotalPayableTitle) {
    this.rootView = rootView;
    this.dropdownArrow = dropdownArrow;
    this.groupBillDetails = groupBillDetails;
    this.imageInfo = imageInfo;
    this.layoutBillDetailsTotalSavings = layoutBillDetailsTotalSavings;
    this.linearBillDetailsList = linearBillDetailsList;
    this.textBillDetailsTitle = textBillDetailsTitle;
    this.textBillDetailsTotalSavings = textBillDetailsTotalSavings;
    this.textSubTotalAmount = textSubTotalAmount;
    this.textSubtotal = textSubtotal;
    this.textTotalPayable = textTotalPayable;
    this.textTotalPayableTitle = textTotalPayableTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewOrderDetailsV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewOrderDetailsV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if any, only supplies layout params, and the explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_details_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewOrderDetailsV2Binding bind(View rootView) {
    int id;
    // Lookups run in field order and each writes its id first, so on a break, id names the
    // earliest missing view. For example, with both image_info and text_subtotal absent, the
    // message names image_info, since its check comes first.
    missingId: {
      id = R.id.dropdown_arrow;
      ImageView dropdownArrow = (ImageView) rootView.findViewById(id);
      if (dropdownArrow == null) {
        break missingId;
      }

      id = R.id.group_bill_details;
      // findViewById finds the Group because it is a View in the root's hierarchy, even though it
      // draws nothing.
      Group groupBillDetails = (Group) rootView.findViewById(id);
      if (groupBillDetails == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = (ImageView) rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.layout_bill_details_total_savings;
      ConstraintLayout layoutBillDetailsTotalSavings = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBillDetailsTotalSavings == null) {
        break missingId;
      }

      id = R.id.linear_bill_details_list;
      LinearLayout linearBillDetailsList = (LinearLayout) rootView.findViewById(id);
      if (linearBillDetailsList == null) {
        break missingId;
      }

      id = R.id.text_bill_details_title;
      CustomTextView textBillDetailsTitle = (CustomTextView) rootView.findViewById(id);
      if (textBillDetailsTitle == null) {
        break missingId;
      }

      id = R.id.text_bill_details_total_savings;
      CustomTextView textBillDetailsTotalSavings = (CustomTextView) rootView.findViewById(id);
      if (textBillDetailsTotalSavings == null) {
        break missingId;
      }

      id = R.id.text_sub_total_amount;
      CustomTextView textSubTotalAmount = (CustomTextView) rootView.findViewById(id);
      if (textSubTotalAmount == null) {
        break missingId;
      }

      // text_subtotal and text_sub_total_amount are separate ids, so both views must exist in this
      // layout.
      id = R.id.text_subtotal;
      CustomTextView textSubtotal = (CustomTextView) rootView.findViewById(id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_total_payable;
      CustomTextView textTotalPayable = (CustomTextView) rootView.findViewById(id);
      if (textTotalPayable == null) {
        break missingId;
      }

      id = R.id.text_total_payable_title;
      CustomTextView textTotalPayableTitle = (CustomTextView) rootView.findViewById(id);
      if (textTotalPayableTitle == null) {
        break missingId;
      }

      // Reached only when all eleven checks passed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ViewOrderDetailsV2Binding((ConstraintLayout) rootView, dropdownArrow,
          groupBillDetails, imageInfo, layoutBillDetailsTotalSavings, linearBillDetailsList,
          textBillDetailsTitle, textBillDetailsTotalSavings, textSubTotalAmount, textSubtotal,
          textTotalPayable, textTotalPayableTitle);
    }
    // getResourceName produces the package:type/entry form for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
