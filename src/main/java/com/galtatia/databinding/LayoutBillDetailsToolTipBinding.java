/*
 * Gives callers typed references to the close icon, list container and title of the bill details
 * tooltip layout. The inflate overloads create that layout and pass its root to bind, which looks
 * up the three children by id and builds the holder only if all exist. If one is absent, bind
 * throws with that view's resource name, so a caller never gets a holder with a missing view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutBillDetailsToolTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeToolTip;

  /**
   * A LinearLayout container that callers can fill with rows at runtime; bind checks only that it
   * exists, not what it contains.
   */
  @NonNull
  public final LinearLayout linearToolTipList;

  @NonNull
  public final CustomTextView textToolTipTitle;

  private LayoutBillDetailsToolTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeToolTip, @NonNull LinearLayout linearToolTipList,
      @NonNull CustomTextView textToolTipTitle) {
    this.rootView = rootView;
    this.closeToolTip = closeToolTip;
    this.linearToolTipList = linearToolTipList;
    this.textToolTipTitle = textToolTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillDetailsToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillDetailsToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent, when given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_bill_details_tool_tip, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillDetailsToolTipBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so a break leaves id set to the first missing
    // view in lookup order.
    missingId: {
      id = R.id.close_tool_tip;
      ImageView closeToolTip = (ImageView) rootView.findViewById(id);
      if (closeToolTip == null) {
        break missingId;
      }

      id = R.id.linear_tool_tip_list;
      LinearLayout linearToolTipList = (LinearLayout) rootView.findViewById(id);
      if (linearToolTipList == null) {
        break missingId;
      }

      id = R.id.text_tool_tip_title;
      CustomTextView textToolTipTitle = (CustomTextView) rootView.findViewById(id);
      if (textToolTipTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root must be a ConstraintLayout for this
      // cast.
      return new LayoutBillDetailsToolTipBinding((ConstraintLayout) rootView, closeToolTip,
          linearToolTipList, textToolTipTitle);
    }
    // Converts the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
