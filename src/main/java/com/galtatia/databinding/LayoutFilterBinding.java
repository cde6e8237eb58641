/*
 * Binds the layout_filter layout, a FrameLayout root holding ten child views: two Buttons, two
 * Material ChipGroups, a TextView, two plain Views, two CustomTextViews and a LinearLayout. Both
 * inflate overloads end in bind. bind checks each id in order and throws on the first absent one
 * with its resource name; otherwise it passes all the views to the private constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Each field is final and assigned once in the private constructor, so the bound views stay fixed
 * for the life of the instance. Re-inflating the layout needs a new binding.
 */
public final class LayoutFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonApplyFilters;

  @NonNull
  public final Button buttonCancelFilter;

  /**
   * Both ChipGroup fields use the Material Components class. bind casts to that class, so changing
   * these views to another type in the layout breaks binding with ClassCastException.
   */
  @NonNull
  public final ChipGroup chipGroupDeactivatedTags;

  @NonNull
  public final ChipGroup chipgroupVegNonveg;

  @NonNull
  public final TextView clearFilters;

  /**
   * divider and filterBg are plain View fields found without a cast, so a view of any class with
   * those ids satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View filterBg;

  @NonNull
  public final CustomTextView filterHeader;

  @NonNull
  public final LinearLayout linearOpenTags;

  @NonNull
  public final CustomTextView textTypeOfFood;

  private LayoutFilterBinding(@NonNull FrameLayout rootView, @NonNull Button buttonApplyFilters,
      @NonNull Button buttonCancelFilter, @NonNull ChipGroup chipGroupDeactivatedTags,
      @NonNull ChipGroup chipgroupVegNonveg, @NonNull TextView clearFilters, @NonNull View divider,
      @NonNull View filterBg, @NonNull CustomTextView filterHeader,
      @NonNull LinearLayout linearOpenTags, @NonNull CustomTextView textTypeOfFood) {
    this.rootView = rootView;
    this.buttonApplyFilters = buttonApplyFilters;
    this.buttonCancelFilter = buttonCancelFilter;
    this.chipGroupDeactivatedTags = chipGroupDeactivatedTags;
    this.chipgroupVegNonveg = chipgroupVegNonveg;
    this.clearFilters = clearFilters;
    this.divider = divider;
    this.filterBg = filterBg;
    this.filterHeader = filterHeader;
    this.linearOpenTags = linearOpenTags;
    this.textTypeOfFood = textTypeOfFood;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the new root, not the parent. The optional parent only
    // supplies layout params; attaching is done below by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with its id for the error below.
    int id;
    // On the first null lookup, the break leaves id pointing at that view and control falls
    // through to the throw. If all ten views are found, the block returns and the throw is never
    // reached.
    missingId: {
      id = R.id.button_apply_filters;
      Button buttonApplyFilters = (Button) rootView.findViewById(id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      id = R.id.button_cancel_filter;
      Button buttonCancelFilter = (Button) rootView.findViewById(id);
      if (buttonCancelFilter == null) {
        break missingId;
      }

      id = R.id.chip_group_deactivated_tags;
      ChipGroup chipGroupDeactivatedTags = (ChipGroup) rootView.findViewById(id);
      if (chipGroupDeactivatedTags == null) {
        break missingId;
      }

      id = R.id.chipgroup_veg_nonveg;
      ChipGroup chipgroupVegNonveg = (ChipGroup) rootView.findViewById(id);
      if (chipgroupVegNonveg == null) {
        break missingId;
      }

      id = R.id.clear_filters;
      TextView clearFilters = (TextView) rootView.findViewById(id);
      if (clearFilters == null) {
        break missingId;
      }

      // Any view with this id below the root is accepted, since findViewById checks the root and
      // all its descendants.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_bg;
      View filterBg = rootView.findViewById(id);
      if (filterBg == null) {
        break missingId;
      }

      id = R.id.filter_header;
      CustomTextView filterHeader = (CustomTextView) rootView.findViewById(id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.linear_open_tags;
      LinearLayout linearOpenTags = (LinearLayout) rootView.findViewById(id);
      if (linearOpenTags == null) {
        break missingId;
      }

      id = R.id.text_type_of_food;
      CustomTextView textTypeOfFood = (CustomTextView) rootView.findViewById(id);
      if (textTypeOfFood == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout. Any other class throws
      // ClassCastException here.
      return new LayoutFilterBinding((FrameLayout) rootView, buttonApplyFilters, buttonCancelFilter,
          chipGroupDeactivatedTags, chipgroupVegNonveg, clearFilters, divider, filterBg,
          filterHeader, linearOpenTags, textTypeOfFood);
    }
    // For example, if clear_filters is absent, lookups stop after the two ChipGroups with id equal
    // to R.id.clear_filters. The message then ends with that id's name in package:id/clear_filters
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
