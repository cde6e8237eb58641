/*
 * Gives typed references to the activity_redirection_to_eatclub layout, whose root is a
 * ConstraintLayout. The layout holds several CustomTextView texts, two plain divider views, a
 * LinearLayout, a Lottie animation view and an inner ConstraintLayout. Both inflate overloads
 * create the tree and pass its root to bind. bind finds the ten IDs in order and builds the object
 * only if all are present; otherwise it throws with the first missing ID's resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivityRedirectionToEatclubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named as a button, it is typed as the project's CustomTextView, so the lookup in bind
   * is inferred to that class.
   */
  @NonNull
  public final CustomTextView buttonPassEatclubInstall;

  @NonNull
  public final CustomTextView creditsMsg;

  /**
   * Typed only as View, so any widget class under the line1 ID passes the lookup; line2 below
   * works the same way.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CustomTextView mainheading;

  @NonNull
  public final CustomTextView mainheadingSubtext;

  @NonNull
  public final LinearLayout msgCode;

  @NonNull
  public final CustomTextView msgOff;

  /**
   * An Airbnb Lottie animation view, despite the field name; any playback setup on it belongs to
   * the caller.
   */
  @NonNull
  public final LottieAnimationView redirectionGif;

  /**
   * A ConstraintLayout nested inside the root, found by its own ID, so it is a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout redirectionText;

  private ActivityRedirectionToEatclubBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView buttonPassEatclubInstall, @NonNull CustomTextView creditsMsg,
      @NonNull View line1, @NonNull View line2, @NonNull CustomTextView mainheading,
      @NonNull CustomTextView mainheadingSubtext, @NonNull LinearLayout msgCode,
      @NonNull CustomTextView msgOff, @NonNull LottieAnimationView redirectionGif,
      @NonNull ConstraintLayout redirectionText) {
    this.rootView = rootView;
    this.buttonPassEatclubInstall = buttonPassEatclubInstall;
    this.creditsMsg = creditsMsg;
    this.line1 = line1;
    this.line2 = line2;
    this.mainheading = mainheading;
    this.mainheadingSubtext = mainheadingSubtext;
    this.msgCode = msgCode;
    this.msgOff = msgOff;
    this.redirectionGif = redirectionGif;
    this.redirectionText = redirectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedirectionToEatclubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedirectionToEatclubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the layout root comes back; the parent, if given, only
    // shapes the layout parameters before the optional addView below.
    View root = inflater.inflate(R.layout.activity_redirection_to_eatclub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedirectionToEatclubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check writes the searched ID into id first, so a break carries the failing ID out of
    // the block. With msg_code absent, the six earlier checks pass and id equals R.id.msg_code
    // when control leaves.
    missingId: {
      id = R.id.button_pass_eatclub_install;
      CustomTextView buttonPassEatclubInstall = rootView.findViewById(id);
      if (buttonPassEatclubInstall == null) {
        break missingId;
      }

      id = R.id.credits_msg;
      CustomTextView creditsMsg = rootView.findViewById(id);
      if (creditsMsg == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mainheading;
      CustomTextView mainheading = rootView.findViewById(id);
      if (mainheading == null) {
        break missingId;
      }

      id = R.id.mainheading_subtext;
      CustomTextView mainheadingSubtext = rootView.findViewById(id);
      if (mainheadingSubtext == null) {
        break missingId;
      }

      id = R.id.msg_code;
      LinearLayout msgCode = rootView.findViewById(id);
      if (msgCode == null) {
        break missingId;
      }

      id = R.id.msg_off;
      CustomTextView msgOff = rootView.findViewById(id);
      if (msgOff == null) {
        break missingId;
      }

      id = R.id.redirection_gif;
      LottieAnimationView redirectionGif = rootView.findViewById(id);
      if (redirectionGif == null) {
        break missingId;
      }

      id = R.id.redirection_text;
      ConstraintLayout redirectionText = rootView.findViewById(id);
      if (redirectionText == null) {
        break missingId;
      }

      // Reached only after all ten views were found. The root cast requires the layout's top
      // element to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityRedirectionToEatclubBinding((ConstraintLayout) rootView,
          buttonPassEatclubInstall, creditsMsg, line1, line2, mainheading, mainheadingSubtext,
          msgCode, msgOff, redirectionGif, redirectionText);
    }
    // Only reached by a break. It looks up the resource name of the stored ID so the
    // NullPointerException names the missing view's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
