/*
 * Wraps the cct_banner layout: one looked-up image view plus the root LinearLayout exposed under a
 * second name. inflate creates the tree and passes it to bind, which throws naming drawee_view if
 * it is absent.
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

public final class CctBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView draweeView;

  @NonNull
  public final LinearLayout scrollingAnnouncementView;

  private CctBannerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView draweeView, @NonNull LinearLayout scrollingAnnouncementView) {
    this.rootView = rootView;
    this.draweeView = draweeView;
    this.scrollingAnnouncementView = scrollingAnnouncementView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CctBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CctBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root joins it in the addView below when requested,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.cct_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CctBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.drawee_view;
      SimpleDraweeView draweeView = rootView.findViewById(id);
      if (draweeView == null) {
        break missingId;
      }

      // This is the root cast, not a child lookup, so it always equals getRoot() and needs no
      // missing check.
      LinearLayout scrollingAnnouncementView = (LinearLayout) rootView;

      return new CctBannerBinding((LinearLayout) rootView, draweeView, scrollingAnnouncementView);
    }
    // Reached only when drawee_view is missing, since that is the sole lookup; the name comes back
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
