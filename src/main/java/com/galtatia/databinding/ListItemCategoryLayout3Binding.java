/*
 * Holds the child views of list_item_category_layout_3 in public final fields, so they are looked
 * up once when the binding is built. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves six child IDs in order and calls the private constructor only if every
 * one is present. The first absent child ends the search with a NullPointerException naming that
 * ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ListItemCategoryLayout3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView id1;

  @NonNull
  public final SimpleDraweeView id3;

  @NonNull
  public final LinearLayout layoutCategory1;

  @NonNull
  public final RelativeLayout relativeSelector1;

  @NonNull
  public final RelativeLayout relativeSelector2;

  @NonNull
  public final RelativeLayout relativeSelector3;

  private ListItemCategoryLayout3Binding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView id1, @NonNull SimpleDraweeView id3,
      @NonNull LinearLayout layoutCategory1, @NonNull RelativeLayout relativeSelector1,
      @NonNull RelativeLayout relativeSelector2, @NonNull RelativeLayout relativeSelector3) {
    this.rootView = rootView;
    this.id1 = id1;
    this.id3 = id3;
    this.layoutCategory1 = layoutCategory1;
    this.relativeSelector1 = relativeSelector1;
    this.relativeSelector2 = relativeSelector2;
    this.relativeSelector3 = relativeSelector3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without a container's layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the inflater returns the layout root rather than
    // the parent; attaching, if requested, is done below.
    View root = inflater.inflate(R.layout.list_item_category_layout_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryLayout3Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each miss breaks to the throw with id still set to the ID just tried. For instance, a layout
    // lacking id3 stops after id1 resolves, leaving id as R.id.id3.
    missingId: {
      id = R.id.id1;
      SimpleDraweeView id1 = rootView.findViewById(id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.id3;
      SimpleDraweeView id3 = rootView.findViewById(id);
      if (id3 == null) {
        break missingId;
      }

      id = R.id.layout_category_1;
      LinearLayout layoutCategory1 = rootView.findViewById(id);
      if (layoutCategory1 == null) {
        break missingId;
      }

      id = R.id.relative_selector_1;
      RelativeLayout relativeSelector1 = rootView.findViewById(id);
      if (relativeSelector1 == null) {
        break missingId;
      }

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

      // Only reached once all six views are non-null; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ListItemCategoryLayout3Binding((RelativeLayout) rootView, id1, id3,
          layoutCategory1, relativeSelector1, relativeSelector2, relativeSelector3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
