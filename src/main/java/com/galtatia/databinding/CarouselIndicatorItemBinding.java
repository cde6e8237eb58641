/*
 * Connects the carousel_indicator_item layout, a ConstraintLayout root with one required child, to
 * a typed field. inflate creates the tree and hands it to bind, which finds selected_indicator and
 * builds the binding. If that child is absent, bind throws an exception carrying its resource
 * name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class CarouselIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View selectedIndicator;

  private CarouselIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the item root, not parent. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.carousel_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselIndicatorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selected_indicator;
      // Typed only as View, so any class under selected_indicator passes this lookup. Only a
      // missing id takes the break.
      View selectedIndicator = rootView.findViewById(id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookup has already succeeded.
      return new CarouselIndicatorItemBinding((ConstraintLayout) rootView, selectedIndicator);
    }
    // The only lookup is selected_indicator, so on failure the message always ends with
    // <package>:id/selected_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
