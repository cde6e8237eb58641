/*
 * Binds the category navigator skeleton, which exposes only its LinearLayout root and no child
 * views. inflate creates the layout and hands it to bind, which does no ID lookups and just wraps
 * the root.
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

public final class SkeletonCategoryNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonCategoryNavigatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCategoryNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCategoryNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_category_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCategoryNavigatorBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard on the argument; it throws a
    // NullPointerException named rootView instead of building a binding around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root that is not a LinearLayout.
    return new SkeletonCategoryNavigatorBinding((LinearLayout) rootView);
  }
}
