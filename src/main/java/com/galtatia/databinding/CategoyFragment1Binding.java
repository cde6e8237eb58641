/*
 * Wraps the categoy_fragment1 layout, holding its list view and its no-results container. inflate
 * creates the tree and hands it to bind, which finds both children or throws naming the first one
 * missing.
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

public final class CategoyFragment1Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearNoResults;

  @NonNull
  public final RecyclerView listItems;

  private CategoyFragment1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearNoResults, @NonNull RecyclerView listItems) {
    this.rootView = rootView;
    this.linearNoResults = linearNoResults;
    this.listItems = listItems;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoyFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoyFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to the addView below; attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.categoy_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoyFragment1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // linear_no_results is checked first, so if both views are absent the message names
    // linear_no_results.
    missingId: {
      id = R.id.linear_no_results;
      LinearLayout linearNoResults = rootView.findViewById(id);
      if (linearNoResults == null) {
        break missingId;
      }

      id = R.id.list_items;
      RecyclerView listItems = rootView.findViewById(id);
      if (listItems == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CategoyFragment1Binding((RelativeLayout) rootView, linearNoResults, listItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
