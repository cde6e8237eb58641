/*
 * Binds the skeleton_profile layout, which has a LinearLayout root and one required child, the
 * RelativeLayout relative_personal_info. inflate loads the layout and passes the root to bind,
 * which finds that one view or throws with its resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class SkeletonProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativePersonalInfo;

  private SkeletonProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativePersonalInfo) {
    this.rootView = rootView;
    this.relativePersonalInfo = relativePersonalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, when asked, is done by addView
    // so that bind gets the inflated root.
    View root = inflater.inflate(R.layout.skeleton_profile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.relative_personal_info;
      // findViewById is generic, so assigning to RelativeLayout casts the result. A view with this
      // id but of another type throws ClassCastException instead of taking the missing-view path.
      RelativeLayout relativePersonalInfo = rootView.findViewById(id);
      if (relativePersonalInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new SkeletonProfileBinding((LinearLayout) rootView, relativePersonalInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
