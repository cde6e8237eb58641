/*
 * Wraps the OTP verification layout in a typed holder for its back button, submit button, OTP
 * input, timer and text views, and a layout guideline. Both inflate overloads end in bind. bind
 * searches the root's hierarchy for each required id in turn and throws at the first miss. A
 * successful result carries only non-null, final references.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fr.view.widget.OtpEditText;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentOtpVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, matching the cast performed in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Typed as the OtpEditText widget, so the view with id edit_otp must be an instance of that
   * class or the assignment in bind fails.
   */
  @NonNull
  public final OtpEditText editOtp;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final CustomTextView otpSentText;

  @NonNull
  public final CustomTextView otpTimer;

  @NonNull
  public final CustomTextView textNavigation;

  /**
   * A Guideline is looked up like any other view; it has to be present under the root or bind
   * throws.
   */
  @NonNull
  public final Guideline topGuideline;

  private FragmentOtpVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout bgLogin, @NonNull Button buttonSubmit,
      @NonNull OtpEditText editOtp, @NonNull ImageView loginImage,
      @NonNull CustomTextView otpSentText, @NonNull CustomTextView otpTimer,
      @NonNull CustomTextView textNavigation, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bgLogin = bgLogin;
    this.buttonSubmit = buttonSubmit;
    this.editOtp = editOtp;
    this.loginImage = loginImage;
    this.otpSentText = otpSentText;
    this.otpTimer = otpTimer;
    this.textNavigation = textNavigation;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout params, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params from that
    // parent, and attaching is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup stores its id before searching, so on a break id names the first absent view.
    // For example, if edit_otp is missing, back_button, bg_login and button_submit were already
    // found, and the lookups after edit_otp never run.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bg_login;
      LinearLayout bgLogin = rootView.findViewById(id);
      if (bgLogin == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_otp;
      // findViewById is generic here, so the result is cast to the declared type; a view of
      // another class under this id raises ClassCastException rather than the missing-view error.
      OtpEditText editOtp = rootView.findViewById(id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = rootView.findViewById(id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.otp_sent_text;
      CustomTextView otpSentText = rootView.findViewById(id);
      if (otpSentText == null) {
        break missingId;
      }

      id = R.id.otp_timer;
      CustomTextView otpTimer = rootView.findViewById(id);
      if (otpTimer == null) {
        break missingId;
      }

      id = R.id.text_navigation;
      CustomTextView textNavigation = rootView.findViewById(id);
      if (textNavigation == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentOtpVerifyBinding((ConstraintLayout) rootView, backButton, bgLogin,
          buttonSubmit, editOtp, loginImage, otpSentText, otpTimer, textNavigation, topGuideline);
    }
    // Reached only via break; the resource name from getResourceName names the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
