/*
 * Gives callers typed references to the icon and text of the bottom freebie strip layout. The
 * inflate overloads create the layout and pass its root to bind, and bind requires both children,
 * throwing with the missing view's resource name if either is absent. The returned holder keeps
 * its fields fixed once built.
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

public final class LayoutBottomFreebieStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sparklesIcon;

  @NonNull
  public final CustomTextView textSamplingBottomStrip;

  private LayoutBottomFreebieStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sparklesIcon, @NonNull CustomTextView textSamplingBottomStrip) {
    this.rootView = rootView;
    this.sparklesIcon = sparklesIcon;
    this.textSamplingBottomStrip = textSamplingBottomStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so a given parent only supplies layout parameters;
    // attaching happens below.
    View root = inflater.inflate(R.layout.layout_bottom_freebie_strip, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break reports sparkles_icon when both views are
    // missing, since it is checked first.
    missingId: {
      id = R.id.sparkles_icon;
      ImageView sparklesIcon = (ImageView) rootView.findViewById(id);
      if (sparklesIcon == null) {
        break missingId;
      }

      id = R.id.text_sampling_bottom_strip;
      CustomTextView textSamplingBottomStrip = (CustomTextView) rootView.findViewById(id);
      if (textSamplingBottomStrip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutBottomFreebieStripBinding((ConstraintLayout) rootView, sparklesIcon,
          textSamplingBottomStrip);
    }
    // Resolves the missing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
