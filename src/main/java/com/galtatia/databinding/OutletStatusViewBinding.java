/*
 * Binds the views of the outlet_status_view layout under a ConstraintLayout root that is also
 * exposed as layoutOutletStatus. These are a dismiss image, a status image and two banner text
 * views. inflate builds the tree, and bind resolves the four children by id, throwing a
 * NullPointerException naming the first absent id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class OutletStatusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDismiss;

  /**
   * Same object as getRoot(); bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout layoutOutletStatus;

  @NonNull
  public final ImageView orderstatusImg;

  @NonNull
  public final CustomTextView subtextMessageBanner;

  @NonNull
  public final CustomTextView textMessageBanner;

  private OutletStatusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDismiss, @NonNull ConstraintLayout layoutOutletStatus,
      @NonNull ImageView orderstatusImg, @NonNull CustomTextView subtextMessageBanner,
      @NonNull CustomTextView textMessageBanner) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.layoutOutletStatus = layoutOutletStatus;
    this.orderstatusImg = orderstatusImg;
    this.subtextMessageBanner = subtextMessageBanner;
    this.textMessageBanner = textMessageBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks button_dismiss, casts the root, then looks up orderstatus_img, subtext_message_banner
   * and text_message_banner. For example, if only text_message_banner is absent, the earlier steps
   * succeed and the message names text_message_banner.
   */
  @NonNull
  public static OutletStatusViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.button_dismiss;
      ImageView buttonDismiss = rootView.findViewById(id);
      if (buttonDismiss == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after
      // button_dismiss is found but before the other lookups.
      ConstraintLayout layoutOutletStatus = (ConstraintLayout) rootView;

      id = R.id.orderstatus_img;
      ImageView orderstatusImg = rootView.findViewById(id);
      if (orderstatusImg == null) {
        break missingId;
      }

      id = R.id.subtext_message_banner;
      CustomTextView subtextMessageBanner = rootView.findViewById(id);
      if (subtextMessageBanner == null) {
        break missingId;
      }

      id = R.id.text_message_banner;
      CustomTextView textMessageBanner = rootView.findViewById(id);
      if (textMessageBanner == null) {
        break missingId;
      }

      return new OutletStatusViewBinding((ConstraintLayout) rootView, buttonDismiss,
          layoutOutletStatus, orderstatusImg, subtextMessageBanner, textMessageBanner);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OutletStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than parent; parent only guides the layout
    // params.
    View root = inflater.inflate(R.layout.outlet_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
