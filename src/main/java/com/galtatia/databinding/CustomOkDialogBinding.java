/*
 * Wraps the custom_ok_dialog layout, holding a divider, the title container, one title text and
 * the OK text under a RelativeLayout root. inflate creates the tree and passes it to bind, which
 * finds the four children in order or throws naming the first one missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomOkDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final CustomTextView textOk;

  @NonNull
  public final CustomTextView textTitle1;

  private CustomOkDialogBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutTitle, @NonNull CustomTextView textOk,
      @NonNull CustomTextView textTitle1) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutTitle = layoutTitle;
    this.textOk = textOk;
    this.textTitle1 = textTitle1;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; the root is attached only by the addView below, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_ok_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOkDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves id at the failed lookup; with divider found and layout_title absent, the
    // message names layout_title and the two text views are not searched.
    missingId: {
      id = R.id.divider;
      // divider is typed as plain View, so any view class with this id passes.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_ok;
      CustomTextView textOk = rootView.findViewById(id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_title1;
      CustomTextView textTitle1 = rootView.findViewById(id);
      if (textTitle1 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new CustomOkDialogBinding((RelativeLayout) rootView, divider, layoutTitle, textOk,
          textTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
