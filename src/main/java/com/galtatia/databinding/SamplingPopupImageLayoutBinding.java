/*
 * Wraps the sampling popup image layout so callers get its root, the image view and the number
 * text view as typed fields instead of repeated lookups. Both inflate overloads inflate the layout
 * and pass the result to bind. bind finds each required child by ID and builds the binding, or
 * throws naming the first ID it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class SamplingPopupImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView samplingImage;

  /**
   * Refers to the same object as the root view, because bind assigns the cast root here rather
   * than looking up a child.
   */
  @NonNull
  public final ConstraintLayout samplingImagesLayout;

  @NonNull
  public final CustomTextView textImageNumber;

  private SamplingPopupImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView samplingImage, @NonNull ConstraintLayout samplingImagesLayout,
      @NonNull CustomTextView textImageNumber) {
    this.rootView = rootView;
    this.samplingImage = samplingImage;
    this.samplingImagesLayout = samplingImagesLayout;
    this.textImageNumber = textImageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamplingPopupImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamplingPopupImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root can take layout parameters suited to it, and
    // attaching is left to the next step. When attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.sampling_popup_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamplingPopupImageLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.sampling_image;
      ShapeableImageView samplingImage = rootView.findViewById(id);
      if (samplingImage == null) {
        break missingId;
      }

      // Casts the root itself, so binding a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout samplingImagesLayout = (ConstraintLayout) rootView;

      id = R.id.text_image_number;
      CustomTextView textImageNumber = rootView.findViewById(id);
      if (textImageNumber == null) {
        break missingId;
      }

      return new SamplingPopupImageLayoutBinding((ConstraintLayout) rootView, samplingImage,
          samplingImagesLayout, textImageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
