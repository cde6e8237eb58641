/*
 * Binds the views of the fragment_favourite layout to typed fields under a RelativeLayout root.
 * inflate inflates the layout and passes its root to bind. bind looks up each id in order, throws
 * on the first one missing, and otherwise builds the binding. One entry, toolBar, is an included
 * layout that bind wraps in its own FavouriteToolbarBinding, so callers reach the toolbar's views
 * through that nested binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentFavouriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddFavourites;

  @NonNull
  public final LinearLayout relativeNoFav;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final CustomTextView subtext;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding built from the view with id toolBar, not the view itself.
   */
  @NonNull
  public final FavouriteToolbarBinding toolBar;

  @NonNull
  public final CustomTextView txt1;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentFavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddFavourites, @NonNull LinearLayout relativeNoFav,
      @NonNull RelativeLayout relativeProgress, @NonNull CustomTextView subtext,
      @NonNull TabLayout tabLayout, @NonNull FavouriteToolbarBinding toolBar,
      @NonNull CustomTextView txt1, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.buttonAddFavourites = buttonAddFavourites;
    this.relativeNoFav = relativeNoFav;
    this.relativeProgress = relativeProgress;
    this.subtext = subtext;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.txt1 = txt1;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, as bind expects. parent
    // only supplies layout params, and attaching happens on the next lines; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss, so only the earliest absent id is
   * named.
   */
  @NonNull
  public static FragmentFavouriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      id = R.id.button_add_favourites;
      Button buttonAddFavourites = rootView.findViewById(id);
      if (buttonAddFavourites == null) {
        break missingId;
      }

      id = R.id.relative_no_fav;
      LinearLayout relativeNoFav = rootView.findViewById(id);
      if (relativeNoFav == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = rootView.findViewById(id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.subtext;
      CustomTextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View, because only the nested binding below needs its concrete type.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Any exception from FavouriteToolbarBinding.bind propagates from here, before txt1 and
      // viewpager are looked up.
      FavouriteToolbarBinding binding_toolBar = FavouriteToolbarBinding.bind(toolBar);

      id = R.id.txt1;
      CustomTextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException after all lookups have passed.
      return new FragmentFavouriteBinding((RelativeLayout) rootView, buttonAddFavourites,
          relativeNoFav, relativeProgress, subtext, tabLayout, binding_toolBar, txt1, viewpager);
    }
    // Reached only through a break. For example, on an empty tree the first lookup fails, so the
    // message names button_add_favourites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
