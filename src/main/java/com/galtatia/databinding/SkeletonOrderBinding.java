/*
 * Binds the order skeleton layout, whose only required child is an included toolbar with ID
 * toolBar. bind finds that view, wraps it in a ToolbarFragmentWithRefreshBinding through that
 * class's bind, and stores the nested binding next to the LinearLayout root.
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

public final class SkeletonOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarFragmentWithRefreshBinding toolBar;

  private SkeletonOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarFragmentWithRefreshBinding toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after toolBar was found; any exception thrown inside the nested bind propagates
      // from here, since nothing catches it.
      ToolbarFragmentWithRefreshBinding binding_toolBar = ToolbarFragmentWithRefreshBinding.bind(toolBar);

      return new SkeletonOrderBinding((LinearLayout) rootView, binding_toolBar);
    }
    // Reached only when the toolBar lookup itself returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
