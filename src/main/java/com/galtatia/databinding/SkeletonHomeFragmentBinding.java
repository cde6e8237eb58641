/*
 * Binds the home fragment skeleton under a LinearLayout root. It gives typed fields for a bottom
 * separator, four skeleton placeholder views, a LinearLayout with ID skeleton_view_group and a
 * CustomTextView with ID text_categories. bind finds these seven children by ID in declaration
 * order and stops at the first missing one with a NullPointerException that names it. The inflate
 * overloads produce the view tree and delegate to bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class SkeletonHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separatorbottom;

  @NonNull
  public final View skeletonView;

  @NonNull
  public final View skeletonView1;

  @NonNull
  public final View skeletonView2;

  @NonNull
  public final View skeletonView3;

  /**
   * A LinearLayout separate from the root; bind looks it up by ID rather than reusing rootView.
   */
  @NonNull
  public final LinearLayout skeletonViewGroup;

  @NonNull
  public final CustomTextView textCategories;

  private SkeletonHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View separatorbottom, @NonNull View skeletonView, @NonNull View skeletonView1,
      @NonNull View skeletonView2, @NonNull View skeletonView3,
      @NonNull LinearLayout skeletonViewGroup, @NonNull CustomTextView textCategories) {
    this.rootView = rootView;
    this.separatorbottom = separatorbottom;
    this.skeletonView = skeletonView;
    this.skeletonView1 = skeletonView1;
    this.skeletonView2 = skeletonView2;
    this.skeletonView3 = skeletonView3;
    this.skeletonViewGroup = skeletonViewGroup;
    this.textCategories = textCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached with addView below, not by the inflater, and only when attachToParent
    // is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.skeleton_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonHomeFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // If text_categories is the only absent view, the six earlier lookups succeed, id ends as
    // text_categories, and that is the name in the message.
    missingId: {
      id = R.id.separatorbottom;
      View separatorbottom = rootView.findViewById(id);
      if (separatorbottom == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = rootView.findViewById(id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.skeleton_view1;
      View skeletonView1 = rootView.findViewById(id);
      if (skeletonView1 == null) {
        break missingId;
      }

      id = R.id.skeleton_view2;
      View skeletonView2 = rootView.findViewById(id);
      if (skeletonView2 == null) {
        break missingId;
      }

      id = R.id.skeleton_view3;
      View skeletonView3 = rootView.findViewById(id);
      if (skeletonView3 == null) {
        break missingId;
      }

      // findViewById is generic, so the result is assigned as LinearLayout without an explicit
      // cast. A view of another type under this ID would fail with ClassCastException at this
      // assignment.
      id = R.id.skeleton_view_group;
      LinearLayout skeletonViewGroup = rootView.findViewById(id);
      if (skeletonViewGroup == null) {
        break missingId;
      }

      id = R.id.text_categories;
      CustomTextView textCategories = rootView.findViewById(id);
      if (textCategories == null) {
        break missingId;
      }

      // All seven children were found; the root cast needs a LinearLayout.
      return new SkeletonHomeFragmentBinding((LinearLayout) rootView, separatorbottom, skeletonView,
          skeletonView1, skeletonView2, skeletonView3, skeletonViewGroup, textCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
