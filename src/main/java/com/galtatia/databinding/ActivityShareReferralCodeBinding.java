/*
 * Holds typed references to the share-referral layout's two views: the referral view and the
 * included back-button toolbar. bind resolves them either from a tree that the inflate methods
 * create or from one the caller supplies.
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
import com.galtatia.views.ReferAndEarnView;

public final class ActivityShareReferralCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReferAndEarnView referAndEarnView;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityShareReferralCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ReferAndEarnView referAndEarnView, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.referAndEarnView = referAndEarnView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and lets parent only supply layout parameters; with
    // attachToParent true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_share_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareReferralCodeBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If the referral view is absent, the block exits with id still set to it, and the toolbar is
    // never looked up.
    missingId: {
      id = R.id.refer_and_earn_view;
      ReferAndEarnView referAndEarnView = rootView.findViewById(id);
      if (referAndEarnView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ActivityShareReferralCodeBinding((LinearLayout) rootView, referAndEarnView,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
