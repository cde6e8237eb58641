/*
 * Binds the share-and-refer bottom sheet layout, R.layout.fragment_share_and_refer_bottom_sheet,
 * whose only required view is an ExpandableHeightGridView under share_items_gridview. inflate
 * creates the tree and calls bind. bind looks that view up, casts the root to ConstraintLayout and
 * builds the binding, or throws naming the ID if the grid is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fr.view.widget.ExpandableHeightGridView;
import com.galtatia.R;

public final class FragmentShareAndReferBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableHeightGridView shareItemsGridview;

  private FragmentShareAndReferBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableHeightGridView shareItemsGridview) {
    this.rootView = rootView;
    this.shareItemsGridview = shareItemsGridview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the bottom sheet's own root view, which bind then casts.
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_share_and_refer_bottom_sheet, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareAndReferBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the code after this block always means share_items_gridview
    // was not found.
    missingId: {
      id = R.id.share_items_gridview;
      ExpandableHeightGridView shareItemsGridview = rootView.findViewById(id);
      if (shareItemsGridview == null) {
        break missingId;
      }

      return new FragmentShareAndReferBottomSheetBinding((ConstraintLayout) rootView,
          shareItemsGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
