/*
 * Binds the know-more component, exposing an info icon, a text and a ConstraintLayout as final
 * fields. inflate builds the tree from the layout resource and passes its root to bind. bind finds
 * the three children by id in order and either returns a binding with all of them set or throws a
 * NullPointerException naming the missing id.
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

public final class LayoutKnowMoreComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final CustomTextView knowMoreText;

  /**
   * Unlike rootView, this container is found by id in the tree, so it differs from the root unless
   * the root itself carries that id.
   */
  @NonNull
  public final ConstraintLayout layoutTypeLink;

  private LayoutKnowMoreComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoIcon, @NonNull CustomTextView knowMoreText,
      @NonNull ConstraintLayout layoutTypeLink) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.knowMoreText = knowMoreText;
    this.layoutTypeLink = layoutTypeLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKnowMoreComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowMoreComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_know_more_component, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowMoreComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks decides the reported id. With info_icon present and know_more_text
      // absent, the search stops there and layout_type_link is never looked up.
      id = R.id.info_icon;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.know_more_text;
      CustomTextView knowMoreText = rootView.findViewById(id);
      if (knowMoreText == null) {
        break missingId;
      }

      id = R.id.layout_type_link;
      ConstraintLayout layoutTypeLink = rootView.findViewById(id);
      if (layoutTypeLink == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutKnowMoreComponentBinding((ConstraintLayout) rootView, infoIcon, knowMoreText,
          layoutTypeLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
