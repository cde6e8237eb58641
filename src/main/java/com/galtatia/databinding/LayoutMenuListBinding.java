/*
 * Binds the menu list layout: a background view, a header text, a divider and a
 * MaxHeightRecyclerView inside a FrameLayout root. inflate builds the tree and hands it to bind,
 * which looks up the four children by id in a fixed order and builds the binding only when all are
 * found. Callers use the fields directly and use getRoot to place the FrameLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.MaxHeightRecyclerView;

public final class LayoutMenuListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget may carry the divider id in the layout; the same holds for
   * menu_bg.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View menuBg;

  @NonNull
  public final CustomTextView menuHeader;

  @NonNull
  public final MaxHeightRecyclerView menuListRecyclerView;

  private LayoutMenuListBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull View menuBg, @NonNull CustomTextView menuHeader,
      @NonNull MaxHeightRecyclerView menuListRecyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.menuBg = menuBg;
    this.menuHeader = menuHeader;
    this.menuListRecyclerView = menuListRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_list, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path after the block can name whichever id came back
    // null.
    int id;
    missingId: {
      // Checks run divider, menu_bg, menu_header, then menu_list_recycler_view. For example, a
      // layout lacking both menu_header and the list reports only menu_header.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.menu_bg;
      View menuBg = rootView.findViewById(id);
      if (menuBg == null) {
        break missingId;
      }

      id = R.id.menu_header;
      CustomTextView menuHeader = rootView.findViewById(id);
      if (menuHeader == null) {
        break missingId;
      }

      id = R.id.menu_list_recycler_view;
      MaxHeightRecyclerView menuListRecyclerView = rootView.findViewById(id);
      if (menuListRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
      return new LayoutMenuListBinding((FrameLayout) rootView, divider, menuBg, menuHeader,
          menuListRecyclerView);
    }
    // The message carries the full resource name, in the form package:id/entry, so it identifies
    // the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
