/*
 * Binds the places-result layout, whose root is a ConstraintLayout holding a RecyclerView, two
 * RelativeLayouts, and a search box include wrapped as SearchBoxLayoutBinding. Both inflate
 * overloads end in bind, which resolves four ids in order and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public final class ActivityPlacesResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listViews;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final SearchBoxLayoutBinding searchBox;

  private ActivityPlacesResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listViews, @NonNull RelativeLayout relativeHeader,
      @NonNull RelativeLayout relativeProgress, @NonNull SearchBoxLayoutBinding searchBox) {
    this.rootView = rootView;
    this.listViews = listViews;
    this.relativeHeader = relativeHeader;
    this.relativeProgress = relativeProgress;
    this.searchBox = searchBox;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacesResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_places_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlacesResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup. If list_views resolves but relative_header does not,
      // id holds R.id.relative_header at the break, and that resource name ends the message.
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
      SearchBoxLayoutBinding binding_searchBox = SearchBoxLayoutBinding.bind(searchBox);

      // The root must be a ConstraintLayout. The cast runs only after all four lookups, so a wrong
      // root type surfaces as ClassCastException only when every id was found.
      return new ActivityPlacesResultBinding((ConstraintLayout) rootView, listViews, relativeHeader,
          relativeProgress, binding_searchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
