/*
 * Gives typed access to the four child views of the layout_filter_and_menu_button layout: an
 * ImageView and a TextView each for a filter entry and a menu entry, under a ConstraintLayout
 * root. The inflate overloads inflate the layout and hand its root to bind. bind finds the four
 * ids in order and throws on the first absent one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

/**
 * Fields are final and filled only through bind, so any instance holds all four views.
 */
public final class LayoutFilterAndMenuButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final TextView menuLabel;

  private LayoutFilterAndMenuButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterImage, @NonNull TextView filterLabel, @NonNull ImageView menuImage,
      @NonNull TextView menuLabel) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.filterLabel = filterLabel;
    this.menuImage = menuImage;
    this.menuLabel = menuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterAndMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterAndMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent. Attaching happens
    // on the next lines when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_and_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterAndMenuButtonBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with its id for the error below.
    int id;
    // A break skips the return and reaches the throw, with id left at the failed lookup. For
    // example, with no menu_label, id is R.id.menu_label when the message is built.
    missingId: {
      id = R.id.filter_image;
      ImageView filterImage = (ImageView) rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filter_label;
      TextView filterLabel = (TextView) rootView.findViewById(id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.menu_image;
      ImageView menuImage = (ImageView) rootView.findViewById(id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menu_label;
      TextView menuLabel = (TextView) rootView.findViewById(id);
      if (menuLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root class throws ClassCastException
      // here, after all four lookups have succeeded.
      return new LayoutFilterAndMenuButtonBinding((ConstraintLayout) rootView, filterImage,
          filterLabel, menuImage, menuLabel);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
