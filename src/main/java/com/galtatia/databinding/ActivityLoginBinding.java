/*
 * Binds the activity_login layout, whose root must be a FrameLayout and whose only required child
 * is the included no-network section; bind throws with that id's resource name if the section is
 * absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galtatia.R;

public final class ActivityLoginBinding {
  private final FrameLayout rootView;

  /**
   * Wraps the included view found by R.id.layout_nonetwork; a binding is never built without it.
   */
  public final NonetworkBinding layoutNonetwork;

  private ActivityLoginBinding(FrameLayout rootView,
      NonetworkBinding layoutNonetwork) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent with attachToRoot false, and attached afterwards by addView when
    // asked, so the binding is created the same way in both cases.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      // The FrameLayout cast comes after the lookup, so a root of another type that still contains
      // layout_nonetwork throws ClassCastException here.
      return new ActivityLoginBinding((FrameLayout) rootView, binding_layoutNonetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
