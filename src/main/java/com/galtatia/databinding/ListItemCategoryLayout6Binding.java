/*
 * Wraps the view tree of list_item_category_layout_6, rooted in a ConstraintLayout, in an object
 * whose final fields reference its child views. Both inflate overloads pass the inflated root to
 * bind. bind looks up two child IDs, reuses the root as layoutCategory1, and builds the object
 * only if both lookups succeed. Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ListItemCategoryLayout6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView id1;

  /**
   * Same object as rootView, because bind takes the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutCategory1;

  @NonNull
  public final RelativeLayout relativeSelector1;

  private ListItemCategoryLayout6Binding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView id1, @NonNull ConstraintLayout layoutCategory1,
      @NonNull RelativeLayout relativeSelector1) {
    this.rootView = rootView;
    this.id1 = id1;
    this.layoutCategory1 = layoutCategory1;
    this.relativeSelector1 = relativeSelector1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryLayout6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryLayout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root; with attachToParent true,
    // the next step adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_category_layout_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryLayout6Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id1;
      SimpleDraweeView id1 = rootView.findViewById(id);
      if (id1 == null) {
        break missingId;
      }

      // The root is reused without a lookup, so no null check follows. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutCategory1 = (ConstraintLayout) rootView;

      id = R.id.relative_selector_1;
      RelativeLayout relativeSelector1 = rootView.findViewById(id);
      if (relativeSelector1 == null) {
        break missingId;
      }

      return new ListItemCategoryLayout6Binding((ConstraintLayout) rootView, id1, layoutCategory1,
          relativeSelector1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
