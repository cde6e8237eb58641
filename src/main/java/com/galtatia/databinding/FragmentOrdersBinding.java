/*
 * Wraps the orders layout in a typed holder for its list, swipe-to-refresh container, progress
 * overlay, empty-state views and two included layouts. Both inflate overloads funnel into bind.
 * bind looks up every required view under the root by id and throws NullPointerException at the
 * first one absent. A built instance therefore holds only non-null, final references, and the
 * private constructor leaves bind as the only way to create one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding of an included layout, not a view; its inner views are reached through this
   * object.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout layoutOrdernow;

  @NonNull
  public final ProgressWheel progressSpinner;

  @NonNull
  public final RecyclerView recyclerOrders;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final RelativeLayout relativeProgressInner;

  @NonNull
  public final LinearLayout rlNoOrder;

  @NonNull
  public final CustomTextView subtext;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Also a nested binding, built from the view found under R.id.toolBar.
   */
  @NonNull
  public final ToolbarFragmentWithRefreshBinding toolBar;

  @NonNull
  public final CustomTextView txt1;

  private FragmentOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout layoutOrdernow,
      @NonNull ProgressWheel progressSpinner, @NonNull RecyclerView recyclerOrders,
      @NonNull RelativeLayout relativeProgress, @NonNull RelativeLayout relativeProgressInner,
      @NonNull LinearLayout rlNoOrder, @NonNull CustomTextView subtext,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarFragmentWithRefreshBinding toolBar,
      @NonNull CustomTextView txt1) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
    this.layoutOrdernow = layoutOrdernow;
    this.progressSpinner = progressSpinner;
    this.recyclerOrders = recyclerOrders;
    this.relativeProgress = relativeProgress;
    this.relativeProgressInner = relativeProgressInner;
    this.rlNoOrder = rlNoOrder;
    this.subtext = subtext;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent generate layout params for
    // the root, while the actual add happens only below and only when asked.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in a fixed order and each one writes id first. When two views are absent,
    // only the earlier one is reported; for example, with both subtext and txt1 missing, the break
    // happens at subtext and txt1 is never searched.
    missingId: {
      id = R.id.layout_nonetwork;
      // Looked up as a plain View because it is the root of an included layout; the next line
      // hands it to that layout's binding.
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Built before the later lookups, so this nested binding is created even when a later view
      // turns out to be missing and the whole bind throws.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.layout_ordernow;
      LinearLayout layoutOrdernow = rootView.findViewById(id);
      if (layoutOrdernow == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressWheel progressSpinner = rootView.findViewById(id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_orders;
      RecyclerView recyclerOrders = rootView.findViewById(id);
      if (recyclerOrders == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = rootView.findViewById(id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.relative_progress_inner;
      RelativeLayout relativeProgressInner = rootView.findViewById(id);
      if (relativeProgressInner == null) {
        break missingId;
      }

      id = R.id.rl_no_order;
      LinearLayout rlNoOrder = rootView.findViewById(id);
      if (rlNoOrder == null) {
        break missingId;
      }

      id = R.id.subtext;
      CustomTextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Same pattern as the no-network include: a generic View found by id, then wrapped by the
      // included layout's binding.
      ToolbarFragmentWithRefreshBinding binding_toolBar = ToolbarFragmentWithRefreshBinding.bind(toolBar);

      id = R.id.txt1;
      CustomTextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, with the two nested bindings passed in place
      // of their raw views. The cast requires a RelativeLayout root.
      return new FragmentOrdersBinding((RelativeLayout) rootView, binding_layoutNonetwork,
          layoutOrdernow, progressSpinner, recyclerOrders, relativeProgress, relativeProgressInner,
          rlNoOrder, subtext, swipeRefresh, binding_toolBar, txt1);
    }
    // Only reached by a break, when id still holds the missing view's id; getResourceName resolves
    // it to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
