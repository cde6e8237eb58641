/*
 * Wraps the contact-us skeleton layout and gives access to nothing but its LinearLayout root.
 * inflate builds the views and passes the root to bind, which only checks it and casts it.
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

public final class SkeletonContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonContactUsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonContactUsBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding being built around a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout fails here with ClassCastException.
    return new SkeletonContactUsBinding((LinearLayout) rootView);
  }
}
