/*
 * Wraps the custom_toolbar layout, whose root is a Toolbar, holding typed references to nine of
 * its child views. inflate builds the tree and hands it to bind, which looks up each child in a
 * fixed order and throws naming the first one not found. Instances exist only through bind, with
 * every field non-null.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final TextView buttonVegFilter;

  @NonNull
  public final ImageView imageToolbarFavourite;

  @NonNull
  public final LinearLayout layoutFilterVeg;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RelativeLayout relativeCart;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final TextView textTotalItems;

  private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout buttonBack,
      @NonNull ImageView buttonBackIcon, @NonNull TextView buttonVegFilter,
      @NonNull ImageView imageToolbarFavourite, @NonNull LinearLayout layoutFilterVeg,
      @NonNull LinearLayout layoutSearch, @NonNull RelativeLayout relativeCart,
      @NonNull CustomTextView textTitle, @NonNull TextView textTotalItems) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonVegFilter = buttonVegFilter;
    this.imageToolbarFavourite = imageToolbarFavourite;
    this.layoutFilterVeg = layoutFilterVeg;
    this.layoutSearch = layoutSearch;
    this.relativeCart = relativeCart;
    this.textTitle = textTitle;
    this.textTotalItems = textTotalItems;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment; the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below attaches the root when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is overwritten before every lookup and read only after a break, so the message names the
    // view that failed. If button_back and button_back_icon exist but button_veg_filter does not,
    // the message names button_veg_filter and the remaining six lookups never run.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_veg_filter;
      TextView buttonVegFilter = rootView.findViewById(id);
      if (buttonVegFilter == null) {
        break missingId;
      }

      id = R.id.image_toolbar_favourite;
      ImageView imageToolbarFavourite = rootView.findViewById(id);
      if (imageToolbarFavourite == null) {
        break missingId;
      }

      id = R.id.layout_filter_veg;
      LinearLayout layoutFilterVeg = rootView.findViewById(id);
      if (layoutFilterVeg == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.relative_cart;
      RelativeLayout relativeCart = rootView.findViewById(id);
      if (relativeCart == null) {
        break missingId;
      }

      // This id is taken from com.galtatia.mealfulwraps.R rather than com.galtatia.R. Both the lookup
      // and any missing-view message use that value.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_total_items;
      TextView textTotalItems = rootView.findViewById(id);
      if (textTotalItems == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed; the root must be a Toolbar of the type imported
      // here, or the cast throws ClassCastException.
      return new CustomToolbarBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          buttonVegFilter, imageToolbarFavourite, layoutFilterVeg, layoutSearch, relativeCart,
          textTitle, textTotalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with the resolved resource name
    // appended to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
