/*
 * Binds a single-image advertisement row. inflate builds R.layout.list_item_advertisement, and
 * bind finds the SimpleDraweeView with id image_ad under a ConstraintLayout root. If image_ad is
 * missing, bind throws a NullPointerException naming that id; otherwise the binding holds the root
 * and the image.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ListItemAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a Fresco SimpleDraweeView, so callers get its image-loading methods without a cast.
   */
  @NonNull
  public final SimpleDraweeView imageAd;

  private ListItemAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imageAd) {
    this.rootView = rootView;
    this.imageAd = imageAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdvertisementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.image_ad;
      SimpleDraweeView imageAd = rootView.findViewById(id);
      if (imageAd == null) {
        break missingId;
      }

      // With a single lookup, the label block has only one exit path. The cast still requires a
      // ConstraintLayout root.
      return new ListItemAdvertisementBinding((ConstraintLayout) rootView, imageAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
