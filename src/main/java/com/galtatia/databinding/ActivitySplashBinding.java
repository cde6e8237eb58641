/*
 * Binds the splash layout, whose only required child is the included no-network layout, wrapped in
 * its own binding. The inflate methods create the tree, and bind does the lookup and wrapping.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout parameters here; attaching happens afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // NonetworkBinding.bind checks the included layout's own children, so a failure there
      // surfaces as its exception rather than one naming layout_nonetwork.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      return new ActivitySplashBinding((RelativeLayout) rootView, binding_layoutNonetwork);
    }
    // There is only one lookup, so reaching here always means layout_nonetwork was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
