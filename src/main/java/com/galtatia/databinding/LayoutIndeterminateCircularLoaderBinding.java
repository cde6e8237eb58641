/*
 * Binds the indeterminate circular loader layout, whose root RelativeLayout is also its only
 * exposed view. inflate builds the tree and bind wraps it without any id lookup.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutIndeterminateCircularLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout relativeProgress;

  private LayoutIndeterminateCircularLoaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeProgress) {
    this.rootView = rootView;
    this.relativeProgress = relativeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndeterminateCircularLoaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndeterminateCircularLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_indeterminate_circular_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndeterminateCircularLoaderBinding bind(@NonNull View rootView) {
    // bind does no findViewById, so this explicit check is its only null guard. Without it, a null
    // root would reach the constructor, because casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout serves as the progress container; a root of any other type throws
    // ClassCastException.
    RelativeLayout relativeProgress = (RelativeLayout) rootView;

    return new LayoutIndeterminateCircularLoaderBinding((RelativeLayout) rootView, relativeProgress);
  }
}
