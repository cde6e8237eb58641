/*
 * Gives typed, non-null references to the views that the fragment_contact_sync layout must
 * contain, so callers skip repeated lookups and casts. The inflate methods create the layout, may
 * add it to a parent, and then hand the new root to bind; bind can also be called directly on a
 * root inflated elsewhere. bind looks up each required view by id and builds an instance only when
 * all are found, otherwise it throws, naming the first missing id. The fields are set once by the
 * private constructor and never change.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentContactSyncBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContactSync;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ScrollView scrollViewReferral;

  @NonNull
  public final CustomTextView textTitle;

  private FragmentContactSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonContactSync, @NonNull ImageView imageBanner,
      @NonNull ScrollView scrollViewReferral, @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonContactSync = buttonContactSync;
    this.imageBanner = imageBanner;
    this.scrollViewReferral = scrollViewReferral;
    this.textTitle = textTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root joins the parent only through the
    // explicit addView below. Passing parent still lets the inflater build layout params suited to
    // it. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_contact_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSyncBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_contact_sync;
      Button buttonContactSync = rootView.findViewById(id);
      if (buttonContactSync == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = rootView.findViewById(id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.scroll_view_referral;
      ScrollView scrollViewReferral = rootView.findViewById(id);
      if (scrollViewReferral == null) {
        break missingId;
      }

      // This id comes from com.galtatia.mealfulwraps.R, not com.galtatia.R, and is the id used both
      // for the lookup and for any error name.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentContactSyncBinding((RelativeLayout) rootView, buttonContactSync,
          imageBanner, scrollViewReferral, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
