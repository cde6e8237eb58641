/*
 * Wraps the custom_edit_text layout: a material TextInputLayout, an error text view and a
 * separator under a LinearLayout root. inflate builds the tree and passes it to bind, which checks
 * all three children or throws naming the first one absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public final class CustomEditTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout editTextInputLayout;

  @NonNull
  public final TextView textError;

  @NonNull
  public final View viewSeparator;

  private CustomEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout editTextInputLayout, @NonNull TextView textError,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.editTextInputLayout = editTextInputLayout;
    this.textError = textError;
    this.viewSeparator = viewSeparator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachment happens below when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.custom_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run input layout, error text, separator, so a missing input layout is the one
      // reported even if the others are also absent.
      id = R.id.edit_textInput_layout;
      TextInputLayout editTextInputLayout = rootView.findViewById(id);
      if (editTextInputLayout == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Typed as plain View, so any view class carrying the view_separator id satisfies this
      // lookup.
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new CustomEditTextBinding((LinearLayout) rootView, editTextInputLayout, textError,
          viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
