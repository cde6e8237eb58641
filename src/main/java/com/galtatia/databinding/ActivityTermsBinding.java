/*
 * Holds typed references for the terms layout: a list, the root layout exposed a second time as
 * rlLayout, the included back-button toolbar and a separator view. bind resolves them from a tree
 * built by the inflate methods or supplied by the caller. It stops with an exception naming the
 * first ID that is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listTerms;

  /**
   * The same object that getRoot returns, so changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewSeparator;

  private ActivityTermsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listTerms,
      @NonNull RelativeLayout rlLayout, @NonNull ToolbarWithBackButtonBinding toolBar,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.listTerms = listTerms;
    this.rlLayout = rlLayout;
    this.toolBar = toolBar;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list_terms;
      RecyclerView listTerms = rootView.findViewById(id);
      if (listTerms == null) {
        break missingId;
      }

      // Taken from the root itself instead of looked up, so it cannot be missing; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ActivityTermsBinding((RelativeLayout) rootView, listTerms, rlLayout,
          binding_toolBar, viewSeparator);
    }
    // id here is list_terms, toolBar or view_separator, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
