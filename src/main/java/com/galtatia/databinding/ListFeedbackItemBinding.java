/*
 * Binds a list row that shows an item's name, price and quantity in three TextViews under a
 * ConstraintLayout root. The inflate overloads build R.layout.list_feedback_item and call bind.
 * bind finds the three texts by id and, when one is missing, throws an exception that names that
 * id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ListFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textItemName;

  @NonNull
  public final TextView textItemPrice;

  @NonNull
  public final TextView textItemQuantity;

  /**
   * Each field is final and is assigned once from views that bind has found, so later code can use
   * them without null checks.
   */
  private ListFeedbackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textItemName, @NonNull TextView textItemPrice,
      @NonNull TextView textItemQuantity) {
    this.rootView = rootView;
    this.textItemName = textItemName;
    this.textItemPrice = textItemPrice;
    this.textItemQuantity = textItemQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent for its layout params but is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFeedbackItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in the order name, price, quantity. If both price and quantity were absent,
      // the error would name text_item_price, because the block exits at the first failure.
      id = R.id.text_item_name;
      TextView textItemName = rootView.findViewById(id);
      if (textItemName == null) {
        break missingId;
      }

      id = R.id.text_item_price;
      TextView textItemPrice = rootView.findViewById(id);
      if (textItemPrice == null) {
        break missingId;
      }

      id = R.id.text_item_quantity;
      TextView textItemQuantity = rootView.findViewById(id);
      if (textItemQuantity == null) {
        break missingId;
      }

      return new ListFeedbackItemBinding((ConstraintLayout) rootView, textItemName, textItemPrice,
          textItemQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
