/*
 * Gives typed access to the views of the favourite_toolbar layout, whose root is an androidx
 * Toolbar. Both inflate overloads inflate that layout without attaching, optionally add it to a
 * parent, and hand the root to bind. bind searches eleven child ids in turn, casting each result
 * to its field's class. It builds the binding only after all are found; the first missing one ends
 * the search with a NullPointerException naming it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FavouriteToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * A LinearLayout rather than a Button, with its icon held separately in the ImageView
   * buttonBackIcon.
   */
  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final ImageView buttonFilter;

  /**
   * A TextView, unlike buttonFilter which is an ImageView; bind's casts rely on these classes
   * matching the layout.
   */
  @NonNull
  public final TextView buttonVegFilter;

  @NonNull
  public final ImageView imageCart;

  @NonNull
  public final ImageView imageToolbarFavourite;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutFilterVeg;

  @NonNull
  public final RelativeLayout relativeCart;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final TextView textTotalItems;

  private FavouriteToolbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout buttonBack,
      @NonNull ImageView buttonBackIcon, @NonNull ImageView buttonFilter,
      @NonNull TextView buttonVegFilter, @NonNull ImageView imageCart,
      @NonNull ImageView imageToolbarFavourite, @NonNull LinearLayout layoutFilter,
      @NonNull LinearLayout layoutFilterVeg, @NonNull RelativeLayout relativeCart,
      @NonNull CustomTextView textTitle, @NonNull TextView textTotalItems) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonFilter = buttonFilter;
    this.buttonVegFilter = buttonVegFilter;
    this.imageCart = imageCart;
    this.imageToolbarFavourite = imageToolbarFavourite;
    this.layoutFilter = layoutFilter;
    this.layoutFilterVeg = layoutFilterVeg;
    this.relativeCart = relativeCart;
    this.textTitle = textTitle;
    this.textTotalItems = textTotalItems;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; without one the inflater drops the root's XML layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the Toolbar itself, which bind casts; if
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.favourite_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id always holds the id being searched, so a break leaves it at the missing one. Example: if
    // layout_filter and relative_cart were both absent, the search stops at layout_filter and
    // relative_cart is never checked.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = (LinearLayout) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = (ImageView) rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_filter;
      ImageView buttonFilter = (ImageView) rootView.findViewById(id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_veg_filter;
      TextView buttonVegFilter = (TextView) rootView.findViewById(id);
      if (buttonVegFilter == null) {
        break missingId;
      }

      id = R.id.image_cart;
      ImageView imageCart = (ImageView) rootView.findViewById(id);
      if (imageCart == null) {
        break missingId;
      }

      id = R.id.image_toolbar_favourite;
      ImageView imageToolbarFavourite = (ImageView) rootView.findViewById(id);
      if (imageToolbarFavourite == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = (LinearLayout) rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_filter_veg;
      LinearLayout layoutFilterVeg = (LinearLayout) rootView.findViewById(id);
      if (layoutFilterVeg == null) {
        break missingId;
      }

      id = R.id.relative_cart;
      RelativeLayout relativeCart = (RelativeLayout) rootView.findViewById(id);
      if (relativeCart == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from com.galtatia.mealfulwraps.R, not com.galtatia.R.
      // The title is found only if that constant equals the id the inflated layout assigns;
      // otherwise bind throws.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = (CustomTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_total_items;
      TextView textTotalItems = (TextView) rootView.findViewById(id);
      if (textTotalItems == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top view is an
      // androidx.appcompat Toolbar.
      return new FavouriteToolbarBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          buttonFilter, buttonVegFilter, imageCart, imageToolbarFavourite, layoutFilter,
          layoutFilterVeg, relativeCart, textTitle, textTotalItems);
    }
    // Only reached after a break; getResourceName resolves the recorded int id, whichever R class
    // it came from, to a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
