/*
 * Binds the phone verification layout, whose root is a CoordinatorLayout. It exposes an
 * OtpEditText, an EditText, an ImageView, eight LinearLayout sections, two RelativeLayout panels,
 * twelve TextViews including txtor, and the toolbar include as a ToolbarWithBackButtonBinding.
 * inflate creates the view tree and delegates to bind. bind casts the root first, then looks up
 * each required id in turn and builds the instance only when all are present. The root itself is
 * also exposed as coordinateLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fr.view.widget.OtpEditText;
import com.galtatia.R;

public final class ActivityPhonenoVerificationBinding {
  /**
   * Same object as coordinateLayout; both come from the single view given to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id: it is the root view, so this field and getRoot return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  /**
   * findViewById is generic, so assigning its result casts implicitly. A view of another type
   * under edit_code would throw ClassCastException at that assignment rather than the missing-view
   * error, and the same holds for every typed lookup in bind.
   */
  @NonNull
  public final OtpEditText editCode;

  @NonNull
  public final EditText editMobileNo;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final LinearLayout linearEnterMobile;

  @NonNull
  public final LinearLayout linearEnterOtp;

  @NonNull
  public final LinearLayout linearMobile;

  @NonNull
  public final LinearLayout linearOtpSent;

  @NonNull
  public final LinearLayout linearOtpSentMessage;

  @NonNull
  public final LinearLayout linearResendOtp;

  @NonNull
  public final LinearLayout linearUpdateMobile;

  @NonNull
  public final LinearLayout linearUpdateNumber;

  @NonNull
  public final RelativeLayout relativeEnterMobileContents;

  @NonNull
  public final RelativeLayout relativeProgressAnother;

  @NonNull
  public final TextView textEnterMobileNumber;

  @NonNull
  public final TextView textErrorOtp;

  @NonNull
  public final TextView textErrorPhone;

  @NonNull
  public final TextView textMobileNo;

  @NonNull
  public final TextView textMobileNumber;

  @NonNull
  public final TextView textResend;

  @NonNull
  public final TextView textSendOtp;

  @NonNull
  public final TextView textTimeRemaining;

  @NonNull
  public final TextView textUpdateMobile;

  @NonNull
  public final TextView textUpdateNumber;

  @NonNull
  public final TextView textVerify;

  /**
   * Nested binding; views inside the toolbar include are reached through it, not through fields of
   * this class.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final TextView txtor;

  /**
   * Receives views that bind has already checked; it only stores references and does no validation
   * of its own.
   */
  private ActivityPhonenoVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull OtpEditText editCode,
      @NonNull EditText editMobileNo, @NonNull ImageView imageArrow,
      @NonNull LinearLayout linearEnterMobile, @NonNull LinearLayout linearEnterOtp,
      @NonNull LinearLayout linearMobile, @NonNull LinearLayout linearOtpSent,
      @NonNull LinearLayout linearOtpSentMessage, @NonNull LinearLayout linearResendOtp,
      @NonNull LinearLayout linearUpdateMobile, @NonNull LinearLayout linearUpdateNumber,
      @NonNull RelativeLayout relativeEnterMobileContents,
      @NonNull RelativeLayout relativeProgressAnother, @NonNull TextView textEnterMobileNumber,
      @NonNull TextView textErrorOtp, @NonNull TextView textErrorPhone,
      @NonNull TextView textMobileNo, @NonNull TextView textMobileNumber,
      @NonNull TextView textResend, @NonNull TextView textSendOtp,
      @NonNull TextView textTimeRemaining, @NonNull TextView textUpdateMobile,
      @NonNull TextView textUpdateNumber, @NonNull TextView textVerify,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull TextView txtor) {
    this.rootView = rootView;
    this.coordinateLayout = coordinateLayout;
    this.editCode = editCode;
    this.editMobileNo = editMobileNo;
    this.imageArrow = imageArrow;
    this.linearEnterMobile = linearEnterMobile;
    this.linearEnterOtp = linearEnterOtp;
    this.linearMobile = linearMobile;
    this.linearOtpSent = linearOtpSent;
    this.linearOtpSentMessage = linearOtpSentMessage;
    this.linearResendOtp = linearResendOtp;
    this.linearUpdateMobile = linearUpdateMobile;
    this.linearUpdateNumber = linearUpdateNumber;
    this.relativeEnterMobileContents = relativeEnterMobileContents;
    this.relativeProgressAnother = relativeProgressAnother;
    this.textEnterMobileNumber = textEnterMobileNumber;
    this.textErrorOtp = textErrorOtp;
    this.textErrorPhone = textErrorPhone;
    this.textMobileNo = textMobileNo;
    this.textMobileNumber = textMobileNumber;
    this.textResend = textResend;
    this.textSendOtp = textSendOtp;
    this.textTimeRemaining = textTimeRemaining;
    this.textUpdateMobile = textUpdateMobile;
    this.textUpdateNumber = textUpdateNumber;
    this.textVerify = textVerify;
    this.toolBar = toolBar;
    this.txtor = txtor;
  }

  /**
   * Returns the CoordinatorLayout that was inflated or passed to bind.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonenoVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonenoVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The view is attached afterwards with
    // addView, so a null parent together with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.activity_phoneno_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonenoVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a CoordinatorLayout therefore
      // throws ClassCastException even when every id is present, and that error comes before any
      // missing-view error.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      // Each step writes id before searching. If edit_code and edit_mobile_no are found but
      // image_arrow is not, id still holds R.id.image_arrow at the break, and that name is what
      // the message reports.
      id = R.id.edit_code;
      OtpEditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_mobile_no;
      EditText editMobileNo = rootView.findViewById(id);
      if (editMobileNo == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.linear_enter_mobile;
      LinearLayout linearEnterMobile = rootView.findViewById(id);
      if (linearEnterMobile == null) {
        break missingId;
      }

      id = R.id.linear_enter_otp;
      LinearLayout linearEnterOtp = rootView.findViewById(id);
      if (linearEnterOtp == null) {
        break missingId;
      }

      id = R.id.linear_mobile;
      LinearLayout linearMobile = rootView.findViewById(id);
      if (linearMobile == null) {
        break missingId;
      }

      id = R.id.linear_otp_sent;
      LinearLayout linearOtpSent = rootView.findViewById(id);
      if (linearOtpSent == null) {
        break missingId;
      }

      id = R.id.linear_otp_sent_message;
      LinearLayout linearOtpSentMessage = rootView.findViewById(id);
      if (linearOtpSentMessage == null) {
        break missingId;
      }

      id = R.id.linear_resend_otp;
      LinearLayout linearResendOtp = rootView.findViewById(id);
      if (linearResendOtp == null) {
        break missingId;
      }

      id = R.id.linear_update_mobile;
      LinearLayout linearUpdateMobile = rootView.findViewById(id);
      if (linearUpdateMobile == null) {
        break missingId;
      }

      id = R.id.linear_update_number;
      LinearLayout linearUpdateNumber = rootView.findViewById(id);
      if (linearUpdateNumber == null) {
        break missingId;
      }

      id = R.id.relative_enter_mobile_contents;
      RelativeLayout relativeEnterMobileContents = rootView.findViewById(id);
      if (relativeEnterMobileContents == null) {
        break missingId;
      }

      id = R.id.relative_progress_another;
      RelativeLayout relativeProgressAnother = rootView.findViewById(id);
      if (relativeProgressAnother == null) {
        break missingId;
      }

      // text_enter_mobile_number, text_mobile_no and text_mobile_number are separate ids. Each one
      // must resolve on its own for bind to succeed.
      id = R.id.text_enter_mobile_number;
      TextView textEnterMobileNumber = rootView.findViewById(id);
      if (textEnterMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_error_otp;
      TextView textErrorOtp = rootView.findViewById(id);
      if (textErrorOtp == null) {
        break missingId;
      }

      id = R.id.text_error_phone;
      TextView textErrorPhone = rootView.findViewById(id);
      if (textErrorPhone == null) {
        break missingId;
      }

      id = R.id.text_mobile_no;
      TextView textMobileNo = rootView.findViewById(id);
      if (textMobileNo == null) {
        break missingId;
      }

      id = R.id.text_mobile_number;
      TextView textMobileNumber = rootView.findViewById(id);
      if (textMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_resend;
      TextView textResend = rootView.findViewById(id);
      if (textResend == null) {
        break missingId;
      }

      id = R.id.text_send_otp;
      TextView textSendOtp = rootView.findViewById(id);
      if (textSendOtp == null) {
        break missingId;
      }

      id = R.id.text_time_remaining;
      TextView textTimeRemaining = rootView.findViewById(id);
      if (textTimeRemaining == null) {
        break missingId;
      }

      id = R.id.text_update_mobile;
      TextView textUpdateMobile = rootView.findViewById(id);
      if (textUpdateMobile == null) {
        break missingId;
      }

      id = R.id.text_update_number;
      TextView textUpdateNumber = rootView.findViewById(id);
      if (textUpdateNumber == null) {
        break missingId;
      }

      id = R.id.text_verify;
      TextView textVerify = rootView.findViewById(id);
      if (textVerify == null) {
        break missingId;
      }

      // The include is found as a plain View because its children are typed by the nested binding,
      // not here.
      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // ToolbarWithBackButtonBinding.bind runs before txtor is checked, so anything it throws
      // comes ahead of a missing-txtor error.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // txtor is the last lookup, so it is reported missing only when every earlier id, including
      // the toolbar, resolved.
      id = R.id.txtor;
      TextView txtor = rootView.findViewById(id);
      if (txtor == null) {
        break missingId;
      }

      // This cast repeats the one at the start and cannot fail here. rootView and coordinateLayout
      // end up as one reference.
      return new ActivityPhonenoVerificationBinding((CoordinatorLayout) rootView, coordinateLayout,
          editCode, editMobileNo, imageArrow, linearEnterMobile, linearEnterOtp, linearMobile,
          linearOtpSent, linearOtpSentMessage, linearResendOtp, linearUpdateMobile,
          linearUpdateNumber, relativeEnterMobileContents, relativeProgressAnother,
          textEnterMobileNumber, textErrorOtp, textErrorPhone, textMobileNo, textMobileNumber,
          textResend, textSendOtp, textTimeRemaining, textUpdateMobile, textUpdateNumber,
          textVerify, binding_toolBar, txtor);
    }
    // No step after a break reassigns id, so getResourceName receives the id of the first failed
    // lookup and returns its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
