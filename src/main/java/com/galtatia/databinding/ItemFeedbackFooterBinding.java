/*
 * Binds the item_feedback_footer layout, a ConstraintLayout root with one TextView found by
 * text_see_more. inflate builds the tree and calls bind, which throws a NullPointerException
 * naming that ID if the view is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ItemFeedbackFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSeeMore;

  private ItemFeedbackFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textSeeMore) {
    this.rootView = rootView;
    this.textSeeMore = textSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_feedback_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.text_see_more;
      TextView textSeeMore = rootView.findViewById(id);
      if (textSeeMore == null) {
        break missingId;
      }

      // The cast is unchecked, so a root of another type throws ClassCastException instead of the
      // NullPointerException used for missing views.
      return new ItemFeedbackFooterBinding((ConstraintLayout) rootView, textSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
