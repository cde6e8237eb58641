/*
 * Binds the toolbar_with_two_text_and_image layout, which holds cart and favourite images, title
 * header and location containers, a cart RelativeLayout and four text views. inflate creates the
 * tree and passes it to bind. bind resolves nine views in a fixed order, casts the root to Toolbar
 * and calls the private constructor. The title fields differ in class: textTitle and
 * textTitleSingleHeader are CustomTextView, while textTitleHeader is a plain TextView. Any view
 * not found ends bind with a NullPointerException naming it.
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

public final class ToolbarWithTwoTextAndImageBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imageCart;

  @NonNull
  public final ImageView imageToolbarFavourite;

  @NonNull
  public final LinearLayout layoutTitleHeader;

  @NonNull
  public final LinearLayout linearLocation;

  @NonNull
  public final RelativeLayout relativeCart;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final TextView textTitleHeader;

  @NonNull
  public final CustomTextView textTitleSingleHeader;

  /**
   * A plain TextView like textTitleHeader. bind's typed assignment throws ClassCastException if
   * the view under text_total_items is not a TextView.
   */
  @NonNull
  public final TextView textTotalItems;

  /**
   * Private, and bind calls it only after all nine lookups return non-null, so every public field
   * is set.
   */
  private ToolbarWithTwoTextAndImageBinding(@NonNull Toolbar rootView,
      @NonNull ImageView imageCart, @NonNull ImageView imageToolbarFavourite,
      @NonNull LinearLayout layoutTitleHeader, @NonNull LinearLayout linearLocation,
      @NonNull RelativeLayout relativeCart, @NonNull CustomTextView textTitle,
      @NonNull TextView textTitleHeader, @NonNull CustomTextView textTitleSingleHeader,
      @NonNull TextView textTotalItems) {
    this.rootView = rootView;
    this.imageCart = imageCart;
    this.imageToolbarFavourite = imageToolbarFavourite;
    this.layoutTitleHeader = layoutTitleHeader;
    this.linearLocation = linearLocation;
    this.relativeCart = relativeCart;
    this.textTitle = textTitle;
    this.textTitleHeader = textTitleHeader;
    this.textTitleSingleHeader = textTitleSingleHeader;
    this.textTotalItems = textTotalItems;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTwoTextAndImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its layout_ attributes get no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTwoTextAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attach false keeps the returned view
    // the layout root. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_two_text_and_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTwoTextAndImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break skips the remaining lookups and the return. Example: if both relative_cart and
    // text_total_items are absent, the fifth check breaks first and only relative_cart is
    // reported.
    missingId: {
      id = R.id.image_cart;
      ImageView imageCart = rootView.findViewById(id);
      if (imageCart == null) {
        break missingId;
      }

      id = R.id.image_toolbar_favourite;
      ImageView imageToolbarFavourite = rootView.findViewById(id);
      if (imageToolbarFavourite == null) {
        break missingId;
      }

      id = R.id.layout_title_header;
      LinearLayout layoutTitleHeader = rootView.findViewById(id);
      if (layoutTitleHeader == null) {
        break missingId;
      }

      id = R.id.linear_location;
      LinearLayout linearLocation = rootView.findViewById(id);
      if (linearLocation == null) {
        break missingId;
      }

      id = R.id.relative_cart;
      RelativeLayout relativeCart = rootView.findViewById(id);
      if (relativeCart == null) {
        break missingId;
      }

      // Unlike the other ids in this method, this one is taken from com.galtatia.mealfulwraps.R. The
      // layout's view must carry that id for the lookup to succeed.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_header;
      TextView textTitleHeader = rootView.findViewById(id);
      if (textTitleHeader == null) {
        break missingId;
      }

      id = R.id.text_title_single_header;
      CustomTextView textTitleSingleHeader = rootView.findViewById(id);
      if (textTitleSingleHeader == null) {
        break missingId;
      }

      id = R.id.text_total_items;
      TextView textTotalItems = rootView.findViewById(id);
      if (textTotalItems == null) {
        break missingId;
      }

      // Reached only when all nine views were found, but the Toolbar cast can still throw if the
      // root has another class.
      return new ToolbarWithTwoTextAndImageBinding((Toolbar) rootView, imageCart,
          imageToolbarFavourite, layoutTitleHeader, linearLocation, relativeCart, textTitle,
          textTitleHeader, textTitleSingleHeader, textTotalItems);
    }
    // getResourceName maps the failed id to its full resource name for the message. An id unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
