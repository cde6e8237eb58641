/*
 * Connects the refer-and-earn screen layout to code. inflate builds
 * R.layout.layout_refer_and_earn_activity, and bind looks up six required children under the
 * CoordinatorLayout root. Three of those children are included layouts, each wrapped in its own
 * binding class, so callers reach their inner views through fields such as layoutOrderNow rather
 * than by id. Plain views and nested bindings sit side by side on one object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutReferAndEarnActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bgDim;

  @NonNull
  public final LinearLayout componentsList;

  /**
   * Nested binding built from the view found under R.id.layout_circular_loader; its inner views
   * are reached through it, not through this class.
   */
  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding layoutCircularLoader;

  @NonNull
  public final LayoutOrderNowBinding layoutOrderNow;

  @NonNull
  public final ScrollView scrollViewReferral;

  @NonNull
  public final FragmentShareAndReferBottomSheetBinding shareAndReferBottomSheet;

  private LayoutReferAndEarnActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bgDim, @NonNull LinearLayout componentsList,
      @NonNull LayoutIndeterminateCircularLoaderBinding layoutCircularLoader,
      @NonNull LayoutOrderNowBinding layoutOrderNow, @NonNull ScrollView scrollViewReferral,
      @NonNull FragmentShareAndReferBottomSheetBinding shareAndReferBottomSheet) {
    this.rootView = rootView;
    this.bgDim = bgDim;
    this.componentsList = componentsList;
    this.layoutCircularLoader = layoutCircularLoader;
    this.layoutOrderNow = layoutOrderNow;
    this.scrollViewReferral = scrollViewReferral;
    this.shareAndReferBottomSheet = shareAndReferBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the CoordinatorLayout root instead of the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.layout_refer_and_earn_activity, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_dim;
      View bgDim = rootView.findViewById(id);
      if (bgDim == null) {
        break missingId;
      }

      id = R.id.components_list;
      LinearLayout componentsList = rootView.findViewById(id);
      if (componentsList == null) {
        break missingId;
      }

      id = R.id.layout_circular_loader;
      // Looked up as a plain View, because only the include's own binding class knows its root
      // type. The inner views are resolved by that class's bind, outside this block's id tracking,
      // so this block's message can only name the include id itself.
      View layoutCircularLoader = rootView.findViewById(id);
      if (layoutCircularLoader == null) {
        break missingId;
      }
      LayoutIndeterminateCircularLoaderBinding binding_layoutCircularLoader = LayoutIndeterminateCircularLoaderBinding.bind(layoutCircularLoader);

      id = R.id.layout_order_now;
      View layoutOrderNow = rootView.findViewById(id);
      if (layoutOrderNow == null) {
        break missingId;
      }
      // Each include is wrapped right after it is found, so this include's inner lookups run
      // before scroll_view_referral is searched.
      LayoutOrderNowBinding binding_layoutOrderNow = LayoutOrderNowBinding.bind(layoutOrderNow);

      id = R.id.scroll_view_referral;
      ScrollView scrollViewReferral = rootView.findViewById(id);
      if (scrollViewReferral == null) {
        break missingId;
      }

      id = R.id.share_and_refer_bottom_sheet;
      View shareAndReferBottomSheet = rootView.findViewById(id);
      if (shareAndReferBottomSheet == null) {
        break missingId;
      }
      // This is the last include wrapped, after every plain view of this layout has already been
      // found.
      FragmentShareAndReferBottomSheetBinding binding_shareAndReferBottomSheet = FragmentShareAndReferBottomSheetBinding.bind(shareAndReferBottomSheet);

      // The root cast comes last and throws ClassCastException if the view passed to bind is not a
      // CoordinatorLayout.
      return new LayoutReferAndEarnActivityBinding((CoordinatorLayout) rootView, bgDim,
          componentsList, binding_layoutCircularLoader, binding_layoutOrderNow, scrollViewReferral,
          binding_shareAndReferBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
