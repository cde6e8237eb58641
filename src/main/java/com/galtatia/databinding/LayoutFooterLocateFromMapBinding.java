/*
 * Binds the layout_footer_locate_from_map layout, whose only bound view is its LinearLayout root.
 * bind therefore does no id lookups, and no missing-id error can occur.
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

public final class LayoutFooterLocateFromMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearFooter;

  private LayoutFooterLocateFromMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearFooter) {
    this.rootView = rootView;
    this.linearFooter = linearFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterLocateFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterLocateFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_footer_locate_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterLocateFromMapBinding bind(@NonNull View rootView) {
    // With no lookups that could fail first, this explicit check is the only guard against a null
    // root. It reports the parameter name rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // linearFooter is the root itself, cast rather than looked up, so the root's id is never
    // checked. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout linearFooter = (LinearLayout) rootView;

    // The same cast is applied again for the root, so both constructor arguments, and both fields,
    // refer to one view object.
    return new LayoutFooterLocateFromMapBinding((LinearLayout) rootView, linearFooter);
  }
}
