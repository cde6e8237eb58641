/*
 * Wraps the fragment_menu layout in typed references to its two lists, tab strip, recommendation
 * container and featured label; its root must be a LinearLayout. The inflate overloads build the
 * tree and call bind. bind checks five IDs in order and creates the object only if all are
 * present; otherwise it throws, naming the first missing one.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView featuredList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeRecommendation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView textFeatured;

  private FragmentMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView featuredList, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeRecommendation, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView textFeatured) {
    this.rootView = rootView;
    this.featuredList = featuredList;
    this.recyclerView = recyclerView;
    this.relativeRecommendation = relativeRecommendation;
    this.tabLayout = tabLayout;
    this.textFeatured = textFeatured;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into LayoutParams and the
    // view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup must succeed. The first null breaks out here with id still set to the absent
    // view; for example, a missing tab_layout leaves id equal to R.id.tab_layout, so the message
    // names it.
    missingId: {
      id = R.id.featured_list;
      RecyclerView featuredList = rootView.findViewById(id);
      if (featuredList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_recommendation;
      RelativeLayout relativeRecommendation = rootView.findViewById(id);
      if (relativeRecommendation == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_featured;
      CustomTextView textFeatured = rootView.findViewById(id);
      if (textFeatured == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout, matching getRoot's return type;
      // any other root throws ClassCastException.
      return new FragmentMenuBinding((LinearLayout) rootView, featuredList, recyclerView,
          relativeRecommendation, tabLayout, textFeatured);
    }
    // id holds the value from the failed lookup, and getResourceName expands it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
