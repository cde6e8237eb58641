/*
 * Binds a skeleton layout that has a single required placeholder view with ID layout_pass_button
 * under a LinearLayout root. inflate inflates the layout and delegates to bind. bind returns the
 * binding or throws a NullPointerException carrying the resource name of the missing ID.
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

public final class SkeletonBox8PassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutPassButton;

  private SkeletonBox8PassBinding(@NonNull LinearLayout rootView,
      @NonNull View layoutPassButton) {
    this.rootView = rootView;
    this.layoutPassButton = layoutPassButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonBox8PassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonBox8PassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_box8_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonBox8PassBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.layout_pass_button;
      // findViewById also checks rootView itself, so a root carrying this ID would satisfy the
      // lookup.
      View layoutPassButton = rootView.findViewById(id);
      if (layoutPassButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new SkeletonBox8PassBinding((LinearLayout) rootView, layoutPassButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
