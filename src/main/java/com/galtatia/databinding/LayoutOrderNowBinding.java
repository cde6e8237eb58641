/*
 * Binds the three required views of the layout_order_now resource to typed fields beneath a
 * ConstraintLayout root. inflate inflates the layout without attaching, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each view by ID, casts it, and passes the
 * views to the private constructor, or throws NullPointerException naming the first missing ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutOrderNowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOrdernow;

  @NonNull
  public final ImageView referralImage;

  @NonNull
  public final CustomTextView textPleaseOrderYourFirstMeal;

  /**
   * Stores its arguments unchecked; only bind calls it, after every lookup has succeeded.
   */
  private LayoutOrderNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOrdernow, @NonNull ImageView referralImage,
      @NonNull CustomTextView textPleaseOrderYourFirstMeal) {
    this.rootView = rootView;
    this.layoutOrdernow = layoutOrdernow;
    this.referralImage = referralImage;
    this.textPleaseOrderYourFirstMeal = textPleaseOrderYourFirstMeal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the ConstraintLayout root that bind casts.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_order_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderNowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_ordernow;
      LinearLayout layoutOrdernow = (LinearLayout) rootView.findViewById(id);
      if (layoutOrdernow == null) {
        break missingId;
      }

      id = R.id.referral_image;
      ImageView referralImage = (ImageView) rootView.findViewById(id);
      if (referralImage == null) {
        break missingId;
      }

      id = R.id.text_please_order_your_first_meal;
      CustomTextView textPleaseOrderYourFirstMeal = (CustomTextView) rootView.findViewById(id);
      if (textPleaseOrderYourFirstMeal == null) {
        break missingId;
      }

      // The root is cast here rather than at the start, so a root that is not a ConstraintLayout
      // but has all three views throws ClassCastException at this point.
      return new LayoutOrderNowBinding((ConstraintLayout) rootView, layoutOrdernow, referralImage,
          textPleaseOrderYourFirstMeal);
    }
    // Converts the failed ID to a name such as "com.galtatia:id/referral_image" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
