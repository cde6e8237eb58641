/*
 * Binds the category banner layout, a LinearLayout root holding a separator and two text views, to
 * typed fields. The inflate overloads create the view and pass it to bind, while bind alone can
 * also wrap an existing view. bind resolves the three children in order and throws at the first
 * one missing, so a returned binding always holds all three.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCategoryBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View categorySeparator;

  @NonNull
  public final CustomTextView textCategoryBanner;

  @NonNull
  public final CustomTextView textCategoryTitle;

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private LayoutCategoryBannerBinding(@NonNull LinearLayout rootView,
      @NonNull View categorySeparator, @NonNull CustomTextView textCategoryBanner,
      @NonNull CustomTextView textCategoryTitle) {
    this.rootView = rootView;
    this.categorySeparator = categorySeparator;
    this.textCategoryBanner = textCategoryBanner;
    this.textCategoryTitle = textCategoryTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout attributes yield no layout params, and the
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because attachment is done separately by addView;
    // a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_category_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both text_category_banner and text_category_title are absent, the lookup order means only
    // text_category_banner is named in the exception.
    missingId: {
      id = R.id.category_separator;
      View categorySeparator = rootView.findViewById(id);
      if (categorySeparator == null) {
        break missingId;
      }

      id = R.id.text_category_banner;
      CustomTextView textCategoryBanner = rootView.findViewById(id);
      if (textCategoryBanner == null) {
        break missingId;
      }

      id = R.id.text_category_title;
      CustomTextView textCategoryTitle = rootView.findViewById(id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutCategoryBannerBinding((LinearLayout) rootView, categorySeparator,
          textCategoryBanner, textCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
