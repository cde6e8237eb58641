/*
 * Connects the user reward layout to code. inflate builds
 * R.layout.layout_user_reward_refer_and_earn, and bind requires two CustomTextViews,
 * text_user_reward and user_reward, under a ConstraintLayout root. Both views are exposed as
 * fields, with getRoot returning the root.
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
import com.galtatia.util.CustomTextView;

public final class LayoutUserRewardReferAndEarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView textUserReward;

  /**
   * Both this field and textUserReward have the type CustomTextView, so the constructor call in
   * bind must keep their order to avoid swapping them.
   */
  @NonNull
  public final CustomTextView userReward;

  private LayoutUserRewardReferAndEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textUserReward, @NonNull CustomTextView userReward) {
    this.rootView = rootView;
    this.textUserReward = textUserReward;
    this.userReward = userReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserRewardReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserRewardReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_user_reward_refer_and_earn, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserRewardReferAndEarnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // text_user_reward is searched first, so when both views are missing the error names it.
    missingId: {
      id = R.id.text_user_reward;
      CustomTextView textUserReward = rootView.findViewById(id);
      if (textUserReward == null) {
        break missingId;
      }

      id = R.id.user_reward;
      CustomTextView userReward = rootView.findViewById(id);
      if (userReward == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LayoutUserRewardReferAndEarnBinding((ConstraintLayout) rootView, textUserReward,
          userReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
