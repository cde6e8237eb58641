/*
 * Binds the category navigator screen into typed fields. The root is a CoordinatorLayout that
 * doubles as the coordinateLayout field. Bind finds plain views such as the fragment tab container
 * and the item picker. It also wraps five included layouts (checkout strip, freebie strip, filter
 * window, menu buttons, menu list, toolbar) in their own bindings. A required view that is missing
 * stops binding with a NullPointerException naming the first id not found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.galtatia.R;
import com.galtatia.passviewpager.DiscreteScrollView;

public final class ActivityCategoryNavigator1Binding {
  /**
   * Root of the inflated layout; also exposed as coordinateLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding wrapping the view with id continue_to_cart.
   */
  @NonNull
  public final LayoutProceedCheckoutBinding continueToCart;

  /**
   * Same object as rootView, set by a cast rather than found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final FragmentContainerView fragmentTabs;

  @NonNull
  public final DiscreteScrollView itemPicker;

  @NonNull
  public final LayoutBottomFreebieStripBinding layoutBottomFreebieStrip;

  @NonNull
  public final LayoutFilterBinding layoutFilterWindow;

  @NonNull
  public final LayoutFilterAndMenuButtonBinding layoutMenuFilter;

  @NonNull
  public final LayoutMenuListBinding layoutMenuWindow;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RelativeLayout relativePassView;

  @NonNull
  public final CustomToolbarBinding toolBar;

  /**
   * Five parameters are nested bindings and two are RelativeLayouts, so the position of same-typed
   * arguments must match this list.
   */
  private ActivityCategoryNavigator1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutProceedCheckoutBinding continueToCart,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull FragmentContainerView fragmentTabs,
      @NonNull DiscreteScrollView itemPicker,
      @NonNull LayoutBottomFreebieStripBinding layoutBottomFreebieStrip,
      @NonNull LayoutFilterBinding layoutFilterWindow,
      @NonNull LayoutFilterAndMenuButtonBinding layoutMenuFilter,
      @NonNull LayoutMenuListBinding layoutMenuWindow, @NonNull RelativeLayout relativeContainer,
      @NonNull RelativeLayout relativePassView, @NonNull CustomToolbarBinding toolBar) {
    this.rootView = rootView;
    this.continueToCart = continueToCart;
    this.coordinateLayout = coordinateLayout;
    this.fragmentTabs = fragmentTabs;
    this.itemPicker = itemPicker;
    this.layoutBottomFreebieStrip = layoutBottomFreebieStrip;
    this.layoutFilterWindow = layoutFilterWindow;
    this.layoutMenuFilter = layoutMenuFilter;
    this.layoutMenuWindow = layoutMenuWindow;
    this.relativeContainer = relativeContainer;
    this.relativePassView = relativePassView;
    this.toolBar = toolBar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryNavigator1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryNavigator1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated CoordinatorLayout itself, so the casts in bind hold; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_category_navigator1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryNavigator1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so a break names the view that failed, and views are checked
      // in this order. Each nested binding is built as soon as its view is found, before the later
      // ids are checked.
      id = R.id.continue_to_cart;
      View continueToCart = rootView.findViewById(id);
      if (continueToCart == null) {
        break missingId;
      }
      LayoutProceedCheckoutBinding binding_continueToCart = LayoutProceedCheckoutBinding.bind(continueToCart);

      // The root is cast rather than looked up, so it has no missing-id check; a root that is not
      // a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment_tabs;
      FragmentContainerView fragmentTabs = rootView.findViewById(id);
      if (fragmentTabs == null) {
        break missingId;
      }

      id = R.id.item_picker;
      DiscreteScrollView itemPicker = rootView.findViewById(id);
      if (itemPicker == null) {
        break missingId;
      }

      id = R.id.layout_bottom_freebie_strip;
      // Included layouts are fetched as plain Views and typed only through their own bindings.
      View layoutBottomFreebieStrip = rootView.findViewById(id);
      if (layoutBottomFreebieStrip == null) {
        break missingId;
      }
      LayoutBottomFreebieStripBinding binding_layoutBottomFreebieStrip = LayoutBottomFreebieStripBinding.bind(layoutBottomFreebieStrip);

      id = R.id.layout_filter_window;
      View layoutFilterWindow = rootView.findViewById(id);
      if (layoutFilterWindow == null) {
        break missingId;
      }
      LayoutFilterBinding binding_layoutFilterWindow = LayoutFilterBinding.bind(layoutFilterWindow);

      id = R.id.layout_menu_filter;
      View layoutMenuFilter = rootView.findViewById(id);
      if (layoutMenuFilter == null) {
        break missingId;
      }
      LayoutFilterAndMenuButtonBinding binding_layoutMenuFilter = LayoutFilterAndMenuButtonBinding.bind(layoutMenuFilter);

      id = R.id.layout_menu_window;
      View layoutMenuWindow = rootView.findViewById(id);
      if (layoutMenuWindow == null) {
        break missingId;
      }
      LayoutMenuListBinding binding_layoutMenuWindow = LayoutMenuListBinding.bind(layoutMenuWindow);

      id = R.id.relative_container;
      RelativeLayout relativeContainer = rootView.findViewById(id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.relative_pass_view;
      RelativeLayout relativePassView = rootView.findViewById(id);
      if (relativePassView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The same toolBar id that the bulk order screens bind here wraps a CustomToolbarBinding, so
      // this include has a different layout.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolBar = CustomToolbarBinding.bind(toolBar);

      // Argument order matches the constructor. If relative_container and relative_pass_view are
      // both missing, only relative_container reaches the exception, since it is checked first.
      return new ActivityCategoryNavigator1Binding((CoordinatorLayout) rootView, binding_continueToCart,
          coordinateLayout, fragmentTabs, itemPicker, binding_layoutBottomFreebieStrip,
          binding_layoutFilterWindow, binding_layoutMenuFilter, binding_layoutMenuWindow,
          relativeContainer, relativePassView, binding_toolBar);
    }
    // Only reached by a break, so id is always the last id looked up and found null, for example
    // "<package>:id/item_picker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
