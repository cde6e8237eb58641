/*
 * Binds the cart screen, whose whole layout is a single FragmentContainerView, so the root and the
 * one public field are the same object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.galtatia.R;

public final class ActivityCartBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityCartBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the cast below accepts null, and without it a null root
    // would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is made: the root itself is the container, and a root of any other type
    // throws ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityCartBinding((FragmentContainerView) rootView, fragmentContainerView);
  }
}
