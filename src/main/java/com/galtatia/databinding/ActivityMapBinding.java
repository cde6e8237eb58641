/*
 * Gathers the views of the activity_map layout into one object, so callers reach the search field,
 * result list, pick button and related views as typed final fields. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up every required view in a fixed order and wraps
 * the two included layouts in NonetworkBinding and ToolbarWithBackButtonBinding. It then calls the
 * private constructor, whose root must be a RelativeLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public final class ActivityMapBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonClear;

  @NonNull
  public final Button buttonPick;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RelativeLayout imageMyLocation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearAnimate;

  @NonNull
  public final RecyclerView listViews;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewSeparator;

  /**
   * Only bind calls this, after it has checked every view argument for null.
   */
  private ActivityMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonClear, @NonNull Button buttonPick,
      @NonNull EditText editSearch, @NonNull RelativeLayout imageMyLocation,
      @NonNull ImageView imageView, @NonNull ImageView imgBack,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearAnimate,
      @NonNull RecyclerView listViews, @NonNull RelativeLayout relativeLayout,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonPick = buttonPick;
    this.editSearch = editSearch;
    this.imageMyLocation = imageMyLocation;
    this.imageView = imageView;
    this.imgBack = imgBack;
    this.layoutNonetwork = layoutNonetwork;
    this.linearAnimate = linearAnimate;
    this.listViews = listViews;
    this.relativeLayout = relativeLayout;
    this.toolBar = toolBar;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the same object as getRootLayout, only typed as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order written, so if both button_clear and list_views are missing, only
    // button_clear is reported. id keeps the last ID tried, so the code after this block can name
    // it.
    missingId: {
      id = R.id.button_clear;
      RelativeLayout buttonClear = rootView.findViewById(id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_pick;
      Button buttonPick = rootView.findViewById(id);
      if (buttonPick == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_my_location;
      RelativeLayout imageMyLocation = rootView.findViewById(id);
      if (imageMyLocation == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The included no-network layout is wrapped in its own binding, which checks that layout's
      // children.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_animate;
      LinearLayout linearAnimate = rootView.findViewById(id);
      if (linearAnimate == null) {
        break missingId;
      }

      id = R.id.list_views;
      RecyclerView listViews = rootView.findViewById(id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar is an included layout, so it is found as a plain View and then wrapped by
      // ToolbarWithBackButtonBinding.bind.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_separator;
      // This view only needs to exist, so it is kept as a plain View with no specific widget type.
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and a root of any other type throws ClassCastException
      // at this point.
      return new ActivityMapBinding((RelativeLayout) rootView, buttonClear, buttonPick, editSearch,
          imageMyLocation, imageView, imgBack, binding_layoutNonetwork, linearAnimate, listViews,
          relativeLayout, binding_toolBar, viewSeparator);
    }
    // Reached only through a break, for example when edit_search is absent, which gives a message
    // ending in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
