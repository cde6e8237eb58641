/*
 * Gives callers typed references to the two buttons, the count text and the button row of the
 * buttons layout. It follows the same shape as the small button binding above, but it inflates a
 * different layout resource. bind looks up the two buttons and the text by id, throws naming the
 * first one missing, and uses the root itself as the button row.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDecrement;

  @NonNull
  public final Button buttonIncrement;

  /**
   * Refers to the same LinearLayout as rootView, since bind reuses the root for it.
   */
  @NonNull
  public final LinearLayout l1Buttons;

  @NonNull
  public final TextView textNos;

  private LayoutButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDecrement,
      @NonNull Button buttonIncrement, @NonNull LinearLayout l1Buttons,
      @NonNull TextView textNos) {
    this.rootView = rootView;
    this.buttonDecrement = buttonDecrement;
    this.buttonIncrement = buttonIncrement;
    this.l1Buttons = l1Buttons;
    this.textNos = textNos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_buttons, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break reports the first missing view in lookup
    // order.
    missingId: {
      id = R.id.button_decrement;
      Button buttonDecrement = (Button) rootView.findViewById(id);
      if (buttonDecrement == null) {
        break missingId;
      }

      id = R.id.button_increment;
      Button buttonIncrement = (Button) rootView.findViewById(id);
      if (buttonIncrement == null) {
        break missingId;
      }

      // The root itself becomes l1Buttons without any lookup or null check; a non-LinearLayout
      // root fails with ClassCastException here.
      LinearLayout l1Buttons = (LinearLayout) rootView;

      id = R.id.text_nos;
      TextView textNos = (TextView) rootView.findViewById(id);
      if (textNos == null) {
        break missingId;
      }

      // Built only when both buttons and the text were found.
      return new LayoutButtonsBinding((LinearLayout) rootView, buttonDecrement, buttonIncrement,
          l1Buttons, textNos);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
