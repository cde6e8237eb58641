/*
 * Holds typed references to six views of the category_fragment layout so callers look each one up
 * only once. inflate builds the view tree and passes it to bind; bind can also be called on an
 * existing tree, and either returns a filled instance or throws naming the first missing view. The
 * constructor is private, so every instance comes from bind with all fields non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtatia.R;
import com.galtatia.carouselrecyclerview.CarouselRecyclerView;

public final class CategoryFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout carouselIndicator;

  @NonNull
  public final CarouselRecyclerView carouselRecyclerView;

  @NonNull
  public final LinearLayout categories3tile;

  @NonNull
  public final GridLayout categoriesGridLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private CategoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout carouselIndicator, @NonNull CarouselRecyclerView carouselRecyclerView,
      @NonNull LinearLayout categories3tile, @NonNull GridLayout categoriesGridLayout,
      @NonNull NestedScrollView scrollview, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.carouselRecyclerView = carouselRecyclerView;
    this.categories3tile = categories3tile;
    this.categoriesGridLayout = categoriesGridLayout;
    this.scrollview = scrollview;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached nowhere; the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater set the root's layout params
    // from it without adding it; the addView below does that only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break skips the constructor and falls to the error path with id still holding the failed
    // lookup. Lookups run in this fixed order, so if carousel_indicator is found but
    // carousel_recycler_view is not, the message names carousel_recycler_view even when later
    // views are missing too.
    missingId: {
      id = R.id.carousel_indicator;
      LinearLayout carouselIndicator = rootView.findViewById(id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.carousel_recycler_view;
      CarouselRecyclerView carouselRecyclerView = rootView.findViewById(id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.categories_3tile;
      LinearLayout categories3tile = rootView.findViewById(id);
      if (categories3tile == null) {
        break missingId;
      }

      id = R.id.categories_gridLayout;
      GridLayout categoriesGridLayout = rootView.findViewById(id);
      if (categoriesGridLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a tree with another root type throws
      // ClassCastException after every lookup succeeds.
      return new CategoryFragmentBinding((ConstraintLayout) rootView, carouselIndicator,
          carouselRecyclerView, categories3tile, categoriesGridLayout, scrollview, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
