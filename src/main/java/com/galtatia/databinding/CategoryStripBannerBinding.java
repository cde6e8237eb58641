/*
 * Wraps the category_strip_banner layout, exposing its image view and its root LinearLayout.
 * inflate builds the tree and passes it to bind, which looks up the one required child and throws
 * naming it if it is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class CategoryStripBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView categoryStripBannerDraweeView;

  @NonNull
  public final LinearLayout scrollingAnnouncementView;

  private CategoryStripBannerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView categoryStripBannerDraweeView,
      @NonNull LinearLayout scrollingAnnouncementView) {
    this.rootView = rootView;
    this.categoryStripBannerDraweeView = categoryStripBannerDraweeView;
    this.scrollingAnnouncementView = scrollingAnnouncementView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryStripBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryStripBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below just when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.category_strip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryStripBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only the image view is looked up, so this block has a single way out to the error path.
    missingId: {
      id = R.id.category_strip_banner_drawee_view;
      SimpleDraweeView categoryStripBannerDraweeView = rootView.findViewById(id);
      if (categoryStripBannerDraweeView == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this field can never be missing and refers to
      // the same object that getRoot returns.
      LinearLayout scrollingAnnouncementView = (LinearLayout) rootView;

      return new CategoryStripBannerBinding((LinearLayout) rootView, categoryStripBannerDraweeView,
          scrollingAnnouncementView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
