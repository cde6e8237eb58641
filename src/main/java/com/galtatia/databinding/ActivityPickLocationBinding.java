/*
 * Binds the pick-location layout: a RelativeLayout root holding a RecyclerView, two LinearLayouts,
 * two RelativeLayouts, and a search box include wrapped as SearchBoxLayoutBinding. inflate builds
 * the tree, and bind resolves the six ids in order, throwing a NullPointerException that names the
 * first absent id.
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

import com.galtatia.R;

public final class ActivityPickLocationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearNoResults;

  @NonNull
  public final LinearLayout linearNotes;

  @NonNull
  public final RecyclerView listViews;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativeProgress;

  /**
   * Nested binding over the search_box include's root; the include's inner views are reached
   * through it.
   */
  @NonNull
  public final SearchBoxLayoutBinding searchBox;

  private ActivityPickLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearNoResults, @NonNull LinearLayout linearNotes,
      @NonNull RecyclerView listViews, @NonNull RelativeLayout relativeHeader,
      @NonNull RelativeLayout relativeProgress, @NonNull SearchBoxLayoutBinding searchBox) {
    this.rootView = rootView;
    this.linearNoResults = linearNoResults;
    this.linearNotes = linearNotes;
    this.listViews = listViews;
    this.relativeHeader = relativeHeader;
    this.relativeProgress = relativeProgress;
    this.searchBox = searchBox;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation. Attachment happens through addView
    // afterwards, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pick_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search. If linear_no_results and linear_notes resolve but list_views
      // does not, the break leaves R.id.list_views in id, and its resource name is what the
      // exception reports.
      id = R.id.linear_no_results;
      LinearLayout linearNoResults = rootView.findViewById(id);
      if (linearNoResults == null) {
        break missingId;
      }

      id = R.id.linear_notes;
      LinearLayout linearNotes = rootView.findViewById(id);
      if (linearNotes == null) {
        break missingId;
      }

      id = R.id.list_views;
      RecyclerView listViews = rootView.findViewById(id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = rootView.findViewById(id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = rootView.findViewById(id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.search_box;
      View searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }
      // search_box is the last lookup, so this nested bind runs only after every other id here has
      // been confirmed, and anything it throws comes after those checks.
      SearchBoxLayoutBinding binding_searchBox = SearchBoxLayoutBinding.bind(searchBox);

      // The root is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException after all lookups pass.
      return new ActivityPickLocationBinding((RelativeLayout) rootView, linearNoResults,
          linearNotes, listViews, relativeHeader, relativeProgress, binding_searchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
