/*
 * Wraps the filter screen layout, whose root is a RelativeLayout, and exposes an apply button,
 * three FlowLayouts, two LinearLayouts, a spacer view and the nested back-button toolbar binding.
 * inflate builds the view tree and hands it to bind, which checks each required child in a fixed
 * order and throws on the first one missing, so a binding exists only when every field is
 * non-null. The rlLayout field and getRoot return the same object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

import org.apmem.tools.layouts.FlowLayout;

public final class ActivityFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonApply;

  @NonNull
  public final FlowLayout gridviewActiveTags;

  @NonNull
  public final FlowLayout gridviewDeactiveTags;

  @NonNull
  public final LinearLayout linearOpenTags;

  @NonNull
  public final LinearLayout linearSelectedTags;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final FlowLayout tabVegnonveg;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewTopSpacer;

  private ActivityFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonApply,
      @NonNull FlowLayout gridviewActiveTags, @NonNull FlowLayout gridviewDeactiveTags,
      @NonNull LinearLayout linearOpenTags, @NonNull LinearLayout linearSelectedTags,
      @NonNull RelativeLayout rlLayout, @NonNull FlowLayout tabVegnonveg,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull View viewTopSpacer) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.gridviewActiveTags = gridviewActiveTags;
    this.gridviewDeactiveTags = gridviewDeactiveTags;
    this.linearOpenTags = linearOpenTags;
    this.linearSelectedTags = linearSelectedTags;
    this.rlLayout = rlLayout;
    this.tabVegnonveg = tabVegnonveg;
    this.toolBar = toolBar;
    this.viewTopSpacer = viewTopSpacer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the returned view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout params, while the explicit
    // addView below does the attaching; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the block exits at the first null, so if both
    // linear_open_tags and tab_vegnonveg are absent, only linear_open_tags is reported.
    missingId: {
      id = R.id.button_apply;
      Button buttonApply = rootView.findViewById(id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.gridview_active_tags;
      FlowLayout gridviewActiveTags = rootView.findViewById(id);
      if (gridviewActiveTags == null) {
        break missingId;
      }

      id = R.id.gridview_deactive_tags;
      FlowLayout gridviewDeactiveTags = rootView.findViewById(id);
      if (gridviewDeactiveTags == null) {
        break missingId;
      }

      id = R.id.linear_open_tags;
      LinearLayout linearOpenTags = rootView.findViewById(id);
      if (linearOpenTags == null) {
        break missingId;
      }

      id = R.id.linear_selected_tags;
      LinearLayout linearSelectedTags = rootView.findViewById(id);
      if (linearSelectedTags == null) {
        break missingId;
      }

      // rlLayout is the root itself rather than a child found by ID, so it needs no null check and
      // never reaches the missing-ID path; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.tab_vegnonveg;
      FlowLayout tabVegnonveg = rootView.findViewById(id);
      if (tabVegnonveg == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped in its own binding, so its inner views are reached
      // through toolBar rather than looked up in this method.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_top_spacer;
      View viewTopSpacer = rootView.findViewById(id);
      if (viewTopSpacer == null) {
        break missingId;
      }

      return new ActivityFilterBinding((RelativeLayout) rootView, buttonApply, gridviewActiveTags,
          gridviewDeactiveTags, linearOpenTags, linearSelectedTags, rlLayout, tabVegnonveg,
          binding_toolBar, viewTopSpacer);
    }
    // Turns the numeric ID recorded last into its resource name, for example the qualified name of
    // view_top_spacer when only that view is missing, so the exception message names the view by
    // its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
