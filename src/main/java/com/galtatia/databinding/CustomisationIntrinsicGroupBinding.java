/*
 * Wraps the customisation_intrinsic_group layout, whose FrameLayout root holds one required text
 * view for the intrinsic items. inflate builds the tree and passes its root to bind, which looks
 * the text view up and returns a holder with fixed references.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationIntrinsicGroupBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView textIntrinsicItems;

  private CustomisationIntrinsicGroupBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView textIntrinsicItems) {
    this.rootView = rootView;
    this.textIntrinsicItems = textIntrinsicItems;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationIntrinsicGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationIntrinsicGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. Attaching happens
    // below and dereferences parent.
    View root = inflater.inflate(R.layout.customisation_intrinsic_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationIntrinsicGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_intrinsic_items;
      CustomTextView textIntrinsicItems = (CustomTextView) rootView.findViewById(id);
      if (textIntrinsicItems == null) {
        break missingId;
      }

      return new CustomisationIntrinsicGroupBinding((FrameLayout) rootView, textIntrinsicItems);
    }
    // id still holds text_intrinsic_items here, since that is the single lookup. getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
