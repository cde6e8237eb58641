/*
 * Binds R.layout.activity_pass to typed fields covering two RecyclerViews, their arrow images and
 * text labels, several RelativeLayout panels, a separator and the toolbar include. inflate creates
 * the view tree and passes its root to bind, which can also be called on an existing root. bind
 * performs sixteen lookups in a fixed order, reuses the root itself as coordinateLayout, and wraps
 * the toolbar include in a ToolbarWithTrackOrderDetailsBinding. The object exists only when every
 * lookup succeeds, so each field is non-null for the binding's lifetime.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * The private constructor is the only way to create an instance and bind is its only caller, so no
 * binding can be built around views that were not checked.
 */
public final class ActivityPassBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the same object as the private rootView returned by getRoot, because bind fills it with
   * the cast root instead of a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final ImageView imageAvailableArrow;

  @NonNull
  public final ImageView imagePurchasedArrow;

  @NonNull
  public final LinearLayout linearPass;

  @NonNull
  public final RecyclerView listAvailablePasses;

  @NonNull
  public final RecyclerView listPurchasedPasses;

  @NonNull
  public final RelativeLayout relativeAvailablePasses;

  @NonNull
  public final RelativeLayout relativeNoAvailablePass;

  @NonNull
  public final RelativeLayout relativeNoPurchasedPass;

  @NonNull
  public final RelativeLayout relativeNoResult;

  @NonNull
  public final RelativeLayout relativePurchasedPasses;

  @NonNull
  public final CustomTextView textAvailable;

  @NonNull
  public final CustomTextView textNoPass;

  @NonNull
  public final CustomTextView textPurchased;

  /**
   * Holds the binding made by ToolbarWithTrackOrderDetailsBinding.bind from the view found under
   * R.id.toolBar, not that view itself.
   */
  @NonNull
  public final ToolbarWithTrackOrderDetailsBinding toolBar;

  @NonNull
  public final View viewSeparator;

  private ActivityPassBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout container, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull ImageView imageAvailableArrow, @NonNull ImageView imagePurchasedArrow,
      @NonNull LinearLayout linearPass, @NonNull RecyclerView listAvailablePasses,
      @NonNull RecyclerView listPurchasedPasses, @NonNull RelativeLayout relativeAvailablePasses,
      @NonNull RelativeLayout relativeNoAvailablePass,
      @NonNull RelativeLayout relativeNoPurchasedPass, @NonNull RelativeLayout relativeNoResult,
      @NonNull RelativeLayout relativePurchasedPasses, @NonNull CustomTextView textAvailable,
      @NonNull CustomTextView textNoPass, @NonNull CustomTextView textPurchased,
      @NonNull ToolbarWithTrackOrderDetailsBinding toolBar, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.container = container;
    this.coordinateLayout = coordinateLayout;
    this.imageAvailableArrow = imageAvailableArrow;
    this.imagePurchasedArrow = imagePurchasedArrow;
    this.linearPass = linearPass;
    this.listAvailablePasses = listAvailablePasses;
    this.listPurchasedPasses = listPurchasedPasses;
    this.relativeAvailablePasses = relativeAvailablePasses;
    this.relativeNoAvailablePass = relativeNoAvailablePass;
    this.relativeNoPurchasedPass = relativeNoPurchasedPass;
    this.relativeNoResult = relativeNoResult;
    this.relativePurchasedPasses = relativePurchasedPasses;
    this.textAvailable = textAvailable;
    this.textNoPass = textNoPass;
    this.textPurchased = textPurchased;
    this.toolBar = toolBar;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment turned off, so parent only supplies layout parameters, then calls
   * addView when attachToParent is true. A true flag with a null parent therefore fails at
   * addView.
   */
  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its resource ID in id, so a break leaves id naming the first view
    // that was missing in the order below. If both image_purchased_arrow and view_separator are
    // absent, only image_purchased_arrow is reported, because the block exits at the third lookup.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is taken as the CoordinatorLayout. The cast
      // throws ClassCastException for any other root type, after container is found but before the
      // remaining views are checked.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.image_available_arrow;
      ImageView imageAvailableArrow = rootView.findViewById(id);
      if (imageAvailableArrow == null) {
        break missingId;
      }

      id = R.id.image_purchased_arrow;
      ImageView imagePurchasedArrow = rootView.findViewById(id);
      if (imagePurchasedArrow == null) {
        break missingId;
      }

      id = R.id.linear_pass;
      LinearLayout linearPass = rootView.findViewById(id);
      if (linearPass == null) {
        break missingId;
      }

      id = R.id.list_available_passes;
      RecyclerView listAvailablePasses = rootView.findViewById(id);
      if (listAvailablePasses == null) {
        break missingId;
      }

      id = R.id.list_purchased_passes;
      RecyclerView listPurchasedPasses = rootView.findViewById(id);
      if (listPurchasedPasses == null) {
        break missingId;
      }

      id = R.id.relative_available_passes;
      RelativeLayout relativeAvailablePasses = rootView.findViewById(id);
      if (relativeAvailablePasses == null) {
        break missingId;
      }

      id = R.id.relative_no_available_pass;
      RelativeLayout relativeNoAvailablePass = rootView.findViewById(id);
      if (relativeNoAvailablePass == null) {
        break missingId;
      }

      id = R.id.relative_no_purchased_pass;
      RelativeLayout relativeNoPurchasedPass = rootView.findViewById(id);
      if (relativeNoPurchasedPass == null) {
        break missingId;
      }

      id = R.id.relative_no_result;
      RelativeLayout relativeNoResult = rootView.findViewById(id);
      if (relativeNoResult == null) {
        break missingId;
      }

      id = R.id.relative_purchased_passes;
      RelativeLayout relativePurchasedPasses = rootView.findViewById(id);
      if (relativePurchasedPasses == null) {
        break missingId;
      }

      id = R.id.text_available;
      CustomTextView textAvailable = rootView.findViewById(id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_no_pass;
      CustomTextView textNoPass = rootView.findViewById(id);
      if (textNoPass == null) {
        break missingId;
      }

      id = R.id.text_purchased;
      CustomTextView textPurchased = rootView.findViewById(id);
      if (textPurchased == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // findViewById on the include's ID returns the included layout's root, which the next line
      // wraps with the toolbar binding's own bind.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithTrackOrderDetailsBinding binding_toolBar = ToolbarWithTrackOrderDetailsBinding.bind(toolBar);

      // The separator is checked after the toolbar binding is built, so if the separator is
      // missing, the exception is thrown and that binding is discarded.
      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ActivityPassBinding((CoordinatorLayout) rootView, container, coordinateLayout,
          imageAvailableArrow, imagePurchasedArrow, linearPass, listAvailablePasses,
          listPurchasedPasses, relativeAvailablePasses, relativeNoAvailablePass,
          relativeNoPurchasedPass, relativeNoResult, relativePurchasedPasses, textAvailable,
          textNoPass, textPurchased, binding_toolBar, viewSeparator);
    }
    // getResourceName turns the stored id into a package-qualified name of the form
    // package:type/entry, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
