/*
 * Binds a layout rooted at a RelativeLayout to ten fields: two Buttons, two ChipGroups, two
 * LinearLayouts, a CustomTextView, a spacer View, a nested RelativeLayout and the root itself.
 * Both inflate overloads finish in bind. bind checks nine ids in order, takes rlLayout directly
 * from the root without a lookup, and builds the holder only when all nine lookups succeed. The
 * object keeps no state beyond these final references.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class RelativeFilterDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonApplyFilters;

  @NonNull
  public final Button buttonBackIcon;

  @NonNull
  public final LinearLayout buttonHideFilters;

  @NonNull
  public final ChipGroup chipgroupDeactiveTags;

  @NonNull
  public final ChipGroup chipgroupVegNonveg;

  @NonNull
  public final LinearLayout linearOpenTags;

  /**
   * Refers to the same object that getRoot returns, because bind fills it from rootView and not
   * from findViewById.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final CustomTextView textFeedbackTitle;

  /**
   * A plain RelativeLayout here, whereas the toolBar field in PaymentScrollableViewBinding holds a
   * nested binding; the shared id constant is searched separately under each root.
   */
  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final View viewTopSpacer;

  /**
   * Private; bind passes the root twice, once as rootView and once as rlLayout.
   */
  private RelativeFilterDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonApplyFilters, @NonNull Button buttonBackIcon,
      @NonNull LinearLayout buttonHideFilters, @NonNull ChipGroup chipgroupDeactiveTags,
      @NonNull ChipGroup chipgroupVegNonveg, @NonNull LinearLayout linearOpenTags,
      @NonNull RelativeLayout rlLayout, @NonNull CustomTextView textFeedbackTitle,
      @NonNull RelativeLayout toolBar, @NonNull View viewTopSpacer) {
    this.rootView = rootView;
    this.buttonApplyFilters = buttonApplyFilters;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonHideFilters = buttonHideFilters;
    this.chipgroupDeactiveTags = chipgroupDeactiveTags;
    this.chipgroupVegNonveg = chipgroupVegNonveg;
    this.linearOpenTags = linearOpenTags;
    this.rlLayout = rlLayout;
    this.textFeedbackTitle = textFeedbackTitle;
    this.toolBar = toolBar;
    this.viewTopSpacer = viewTopSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeFilterDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeFilterDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind always receives the inflated root; it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.relative_filter_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeFilterDropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine ids are checked from button_apply_filters to view_top_spacer; when several are missing,
    // the earliest in this order is reported.
    missingId: {
      id = R.id.button_apply_filters;
      Button buttonApplyFilters = rootView.findViewById(id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      Button buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_hide_filters;
      LinearLayout buttonHideFilters = rootView.findViewById(id);
      if (buttonHideFilters == null) {
        break missingId;
      }

      id = R.id.chipgroup_deactive_tags;
      ChipGroup chipgroupDeactiveTags = rootView.findViewById(id);
      if (chipgroupDeactiveTags == null) {
        break missingId;
      }

      id = R.id.chipgroup_veg_nonveg;
      ChipGroup chipgroupVegNonveg = rootView.findViewById(id);
      if (chipgroupVegNonveg == null) {
        break missingId;
      }

      id = R.id.linear_open_tags;
      LinearLayout linearOpenTags = rootView.findViewById(id);
      if (linearOpenTags == null) {
        break missingId;
      }

      // The root needs no lookup, but the cast runs here, before text_feedback_title, toolBar and
      // view_top_spacer are checked; a non-RelativeLayout root therefore throws ClassCastException
      // even if one of those three is also missing.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.text_feedback_title;
      CustomTextView textFeedbackTitle = rootView.findViewById(id);
      if (textFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Assigned as a RelativeLayout, so the element under toolBar must be one, or the assignment
      // throws ClassCastException.
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_top_spacer;
      View viewTopSpacer = rootView.findViewById(id);
      if (viewTopSpacer == null) {
        break missingId;
      }

      // rootView is cast a second time here and also passed as rlLayout, so getRoot and rlLayout
      // return the same object.
      return new RelativeFilterDropdownBinding((RelativeLayout) rootView, buttonApplyFilters,
          buttonBackIcon, buttonHideFilters, chipgroupDeactiveTags, chipgroupVegNonveg,
          linearOpenTags, rlLayout, textFeedbackTitle, toolBar, viewTopSpacer);
    }
    // For example, with only view_top_spacer missing, the eight earlier checks pass, id holds that
    // constant, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
