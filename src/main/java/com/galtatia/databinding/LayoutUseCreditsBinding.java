/*
 * Connects the use-credits row layout to code. inflate builds R.layout.layout_use_credits, and
 * bind requires a CheckBox and three CustomTextViews under a ConstraintLayout root, searched in a
 * fixed order. The result exposes them as public fields, and getRoot returns the root for
 * attaching.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutUseCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain CheckBox; reading or changing its checked state and reacting to it is left to callers.
   */
  @NonNull
  public final CheckBox creditsCheckbox;

  @NonNull
  public final CustomTextView textAvailableCredits;

  @NonNull
  public final CustomTextView textCreditsUsed;

  @NonNull
  public final CustomTextView textUseCredits;

  private LayoutUseCreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox creditsCheckbox, @NonNull CustomTextView textAvailableCredits,
      @NonNull CustomTextView textCreditsUsed, @NonNull CustomTextView textUseCredits) {
    this.rootView = rootView;
    this.creditsCheckbox = creditsCheckbox;
    this.textAvailableCredits = textAvailableCredits;
    this.textCreditsUsed = textCreditsUsed;
    this.textUseCredits = textUseCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUseCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUseCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the layout's own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_use_credits, parent, false);
    // The parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUseCreditsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run checkbox first and text_use_credits last. For example, if text_credits_used and
    // text_use_credits are both absent, only text_credits_used is named.
    missingId: {
      id = R.id.credits_checkbox;
      CheckBox creditsCheckbox = rootView.findViewById(id);
      if (creditsCheckbox == null) {
        break missingId;
      }

      id = R.id.text_available_credits;
      CustomTextView textAvailableCredits = rootView.findViewById(id);
      if (textAvailableCredits == null) {
        break missingId;
      }

      id = R.id.text_credits_used;
      CustomTextView textCreditsUsed = rootView.findViewById(id);
      if (textCreditsUsed == null) {
        break missingId;
      }

      id = R.id.text_use_credits;
      CustomTextView textUseCredits = rootView.findViewById(id);
      if (textUseCredits == null) {
        break missingId;
      }

      // The root cast comes after all four lookups succeed and throws ClassCastException for any
      // other root type.
      return new LayoutUseCreditsBinding((ConstraintLayout) rootView, creditsCheckbox,
          textAvailableCredits, textCreditsUsed, textUseCredits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
