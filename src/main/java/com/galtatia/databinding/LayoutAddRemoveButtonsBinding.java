/*
 * Gives callers typed references to the views of the add/remove buttons layout, so they do not
 * have to look each view up by id. A caller either uses an inflate overload, which inflates the
 * layout and passes the new root to bind, or hands an already inflated root straight to bind. bind
 * builds the holder only when all five required child views are found, and otherwise throws naming
 * the first id it could not find. Once built, the holder's fields never change.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutAddRemoveButtonsBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy, returned by getRoot; every lookup in bind searched the tree
   * under this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonDecrement;

  @NonNull
  public final FrameLayout buttonIncrement;

  /**
   * A ConstraintLayout Group references other views by id rather than containing them, so its
   * visibility applies to those member views together.
   */
  @NonNull
  public final Group l1Buttons;

  @NonNull
  public final CustomTextView textAddButton;

  @NonNull
  public final CustomTextView textNos;

  private LayoutAddRemoveButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonDecrement, @NonNull FrameLayout buttonIncrement,
      @NonNull Group l1Buttons, @NonNull CustomTextView textAddButton,
      @NonNull CustomTextView textNos) {
    this.rootView = rootView;
    this.buttonDecrement = buttonDecrement;
    this.buttonIncrement = buttonIncrement;
    this.l1Buttons = l1Buttons;
    this.textAddButton = textAddButton;
    this.textNos = textNos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddRemoveButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddRemoveButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so a given parent only supplies layout parameters;
    // attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.layout_add_remove_buttons, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddRemoveButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first absent view's id; for example, with button_increment missing, id no longer
    // holds button_decrement and the exception names button_increment.
    missingId: {
      id = R.id.button_decrement;
      FrameLayout buttonDecrement = (FrameLayout) rootView.findViewById(id);
      if (buttonDecrement == null) {
        break missingId;
      }

      id = R.id.button_increment;
      FrameLayout buttonIncrement = (FrameLayout) rootView.findViewById(id);
      if (buttonIncrement == null) {
        break missingId;
      }

      id = R.id.l1_buttons;
      Group l1Buttons = (Group) rootView.findViewById(id);
      if (l1Buttons == null) {
        break missingId;
      }

      id = R.id.text_add_button;
      CustomTextView textAddButton = (CustomTextView) rootView.findViewById(id);
      if (textAddButton == null) {
        break missingId;
      }

      id = R.id.text_nos;
      CustomTextView textNos = (CustomTextView) rootView.findViewById(id);
      if (textNos == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead.
      return new LayoutAddRemoveButtonsBinding((ConstraintLayout) rootView, buttonDecrement,
          buttonIncrement, l1Buttons, textAddButton, textNos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
