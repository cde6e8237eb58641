/*
 * Wraps a layout whose root is a LinearLayout and exposes that root twice, once through getRoot
 * and once as linearCorporateMessage. The inflate overloads build
 * R.layout.linear_corporate_address_not_present and pass it to bind. bind does no id lookups, only
 * a null check and a cast.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LinearCorporateAddressNotPresentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearCorporateMessage;

  private LinearCorporateAddressNotPresentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearCorporateMessage) {
    this.rootView = rootView;
    this.linearCorporateMessage = linearCorporateMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearCorporateAddressNotPresentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearCorporateAddressNotPresentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_corporate_address_not_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearCorporateAddressNotPresentBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A null root fails here with
    // the message rootView instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself serves as the message container, so both fields refer to the same
    // LinearLayout object.
    LinearLayout linearCorporateMessage = (LinearLayout) rootView;

    return new LinearCorporateAddressNotPresentBinding((LinearLayout) rootView,
        linearCorporateMessage);
  }
}
