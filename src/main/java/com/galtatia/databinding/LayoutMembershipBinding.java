/*
 * Binds the membership layout, exposing a LinearLayout found by the memberships id. inflate builds
 * the tree, and bind performs the single required lookup, throwing a NullPointerException if it is
 * absent.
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

public final class LayoutMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id, so it is the root itself when the root carries the memberships id, and a nested
   * container otherwise.
   */
  @NonNull
  public final LinearLayout memberships;

  private LayoutMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout memberships) {
    this.rootView = rootView;
    this.memberships = memberships;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMembershipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.memberships;
      LinearLayout memberships = rootView.findViewById(id);
      if (memberships == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutMembershipBinding((LinearLayout) rootView, memberships);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
