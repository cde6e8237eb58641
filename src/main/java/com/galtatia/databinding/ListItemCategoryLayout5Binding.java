/*
 * Wraps the view tree of list_item_category_layout_5, whose root is a ConstraintLayout, in an
 * object whose final fields point at its child views. Both inflate overloads end in bind. bind
 * looks up three child IDs in order, reuses the root itself as layoutCategory1, and calls the
 * private constructor only when every lookup succeeds. A missing child throws a
 * NullPointerException naming its ID.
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

public final class ListItemCategoryLayout5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView id3;

  /**
   * Refers to the same object as rootView, since bind assigns the root here rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout layoutCategory1;

  @NonNull
  public final RelativeLayout relativeSelector2;

  @NonNull
  public final RelativeLayout relativeSelector3;

  private ListItemCategoryLayout5Binding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView id3, @NonNull ConstraintLayout layoutCategory1,
      @NonNull RelativeLayout relativeSelector2, @NonNull RelativeLayout relativeSelector3) {
    this.rootView = rootView;
    this.id3 = id3;
    this.layoutCategory1 = layoutCategory1;
    this.relativeSelector2 = relativeSelector2;
    this.relativeSelector3 = relativeSelector3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryLayout5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryLayout5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root. When attachToParent is
    // true, the root is added to the parent here, and that parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_category_layout_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryLayout5Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id3;
      SimpleDraweeView id3 = rootView.findViewById(id);
      if (id3 == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself serves as layoutCategory1. A
      // root that is not a ConstraintLayout throws ClassCastException on this cast.
      ConstraintLayout layoutCategory1 = (ConstraintLayout) rootView;

      id = R.id.relative_selector_2;
      RelativeLayout relativeSelector2 = rootView.findViewById(id);
      if (relativeSelector2 == null) {
        break missingId;
      }

      id = R.id.relative_selector_3;
      RelativeLayout relativeSelector3 = rootView.findViewById(id);
      if (relativeSelector3 == null) {
        break missingId;
      }

      return new ListItemCategoryLayout5Binding((ConstraintLayout) rootView, id3, layoutCategory1,
          relativeSelector2, relativeSelector3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
