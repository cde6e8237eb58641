/*
 * Binds the corporate register footer, a LinearLayout root with an inner LinearLayout and a
 * TextView, to typed fields. The inflate overloads create the view and hand it to bind, which can
 * also wrap an existing view. bind checks both children by id and throws naming the first one
 * missing, so a returned binding has both.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

public final class LayoutCorporateRegisterFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearRegister;

  @NonNull
  public final TextView textRegister;

  /**
   * Private; bind is the only caller.
   */
  private LayoutCorporateRegisterFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearRegister, @NonNull TextView textRegister) {
    this.rootView = rootView;
    this.linearRegister = linearRegister;
    this.textRegister = textRegister;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCorporateRegisterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent, so its root layout attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCorporateRegisterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below; a null parent with attachToParent true
    // fails there with NullPointerException.
    View root = inflater.inflate(R.layout.layout_corporate_register_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCorporateRegisterFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // linear_register is checked first, so if both ids are absent the message names
    // linear_register.
    missingId: {
      id = R.id.linear_register;
      LinearLayout linearRegister = rootView.findViewById(id);
      if (linearRegister == null) {
        break missingId;
      }

      id = R.id.text_register;
      TextView textRegister = rootView.findViewById(id);
      if (textRegister == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LayoutCorporateRegisterFooterBinding((LinearLayout) rootView, linearRegister,
          textRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
