/*
 * Binds the toolbar_with_two_buttons layout: an add Button, a back Button and a title
 * CustomTextView. inflate hands the new tree to bind, which checks the three views in that order.
 * bind returns a binding whose getRoot is the Toolbar root, or throws a NullPointerException
 * naming the first view it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final CustomTextView textTitle;

  private ToolbarWithTwoButtonsBinding(@NonNull Toolbar rootView, @NonNull Button buttonAdd,
      @NonNull Button buttonBack, @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonBack = buttonBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the call returns the layout root; the root still takes layout params
    // from the parent when one is given.
    View root = inflater.inflate(R.layout.toolbar_with_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTwoButtonsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out keeps the failed id in id for the message below. Example: with button_add
    // present but button_back absent, the error names button_back and the title is never looked
    // up.
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_back;
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      // This id is taken from com.galtatia.mealfulwraps.R rather than com.galtatia.R, and the layout's
      // title view must use that id.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a Toolbar; a root of another class throws
      // ClassCastException here.
      return new ToolbarWithTwoButtonsBinding((Toolbar) rootView, buttonAdd, buttonBack, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
