/*
 * Binds the toolbar_with_searchbar layout and exposes its back container, back Button, clear
 * container and search EditText as typed fields. inflate builds the view tree and calls bind. bind
 * checks the four views in a fixed order, casts the root to Toolbar and builds the object, or
 * throws a NullPointerException naming the first view it cannot find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ToolbarWithSearchbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final Button buttonBackIcon;

  @NonNull
  public final RelativeLayout buttonClear;

  @NonNull
  public final EditText editSearch;

  private ToolbarWithSearchbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout buttonBack,
      @NonNull Button buttonBackIcon, @NonNull RelativeLayout buttonClear,
      @NonNull EditText editSearch) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonClear = buttonClear;
    this.editSearch = editSearch;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params but still
    // returns the root itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.toolbar_with_searchbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithSearchbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // findViewById also checks the root itself, so one of these ids may sit on the root. A view
    // found under an id but of another class fails the typed assignment with a ClassCastException
    // and is not reported as missing.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      Button buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_clear;
      RelativeLayout buttonClear = rootView.findViewById(id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      return new ToolbarWithSearchbarBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          buttonClear, editSearch);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
