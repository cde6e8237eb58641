/*
 * Inflates or wraps the web activity layout and exposes its root RelativeLayout and the toolbar
 * include as a nested ToolbarWithBackButtonBinding. Both inflate overloads end in bind, which
 * throws a NullPointerException naming the id when the toolbar cannot be found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

/**
 * Holds a reference to the toolbar include of R.layout.activity_galtatia_web, the only view this
 * binding resolves.
 */
public final class ActivityGaltatiaWebBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityGaltatiaWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGaltatiaWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGaltatiaWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without
    // attaching. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_galtatia_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGaltatiaWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The cast runs only after the lookup succeeds, so a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityGaltatiaWebBinding((RelativeLayout) rootView, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
