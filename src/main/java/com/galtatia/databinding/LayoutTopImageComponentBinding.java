/*
 * Connects the top image block layout to code. inflate builds R.layout.layout_top_image_component,
 * and bind requires one SimpleDraweeView with id referral_image. The ConstraintLayout root is
 * exposed both through getRoot and as topImageComponent.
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

public final class LayoutTopImageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView referralImage;

  /**
   * Same object as rootView, taken from the cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout topImageComponent;

  private LayoutTopImageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView referralImage, @NonNull ConstraintLayout topImageComponent) {
    this.rootView = rootView;
    this.referralImage = referralImage;
    this.topImageComponent = topImageComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopImageComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopImageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_top_image_component, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopImageComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only one lookup can break, so any missing-view error names referral_image.
    missingId: {
      id = R.id.referral_image;
      SimpleDraweeView referralImage = rootView.findViewById(id);
      if (referralImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this can only happen
      // after referral_image was found.
      ConstraintLayout topImageComponent = (ConstraintLayout) rootView;

      return new LayoutTopImageComponentBinding((ConstraintLayout) rootView, referralImage,
          topImageComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
