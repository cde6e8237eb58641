/*
 * Gives callers typed references to the decrement and increment buttons, the count text and the
 * button row of the small button layout. The inflate overloads create the layout and pass the root
 * to bind, which finds the two buttons and the text by id and throws if any is missing. The button
 * row is not looked up at all: bind treats the root itself as that row.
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

public final class LayoutButtonSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDecrement;

  @NonNull
  public final Button buttonIncrement;

  /**
   * Always the same object as rootView, because bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout l1Buttons;

  @NonNull
  public final TextView textNos;

  private LayoutButtonSmallBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDecrement, @NonNull Button buttonIncrement,
      @NonNull LinearLayout l1Buttons, @NonNull TextView textNos) {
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
  public static LayoutButtonSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters, since the inflater is told not to
    // attach.
    View root = inflater.inflate(R.layout.layout_button_small, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each real lookup, so on a break it holds the first missing id.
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

      // The root is used directly instead of being searched for, so no id is checked here and id
      // still holds button_increment's value; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      LinearLayout l1Buttons = (LinearLayout) rootView;

      id = R.id.text_nos;
      TextView textNos = (TextView) rootView.findViewById(id);
      if (textNos == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as l1Buttons.
      return new LayoutButtonSmallBinding((LinearLayout) rootView, buttonDecrement, buttonIncrement,
          l1Buttons, textNos);
    }
    // Resolves the failing id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
