/*
 * Binds the delivery OTP details layout, a ConstraintLayout holding three CustomTextView children,
 * to typed fields. inflate builds the view from view_delivery_otp_details and passes it to bind,
 * which looks up each child by id in order and throws a NullPointerException naming the first one
 * absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ViewDeliveryOtpDetailsBinding {
  private final ConstraintLayout rootView;

  public final CustomTextView textViewOtp;

  public final CustomTextView textViewOtpInfo;

  public final CustomTextView textViewOtpValue;

  private ViewDeliveryOtpDetailsBinding(ConstraintLayout rootView,
      CustomTextView textViewOtp, CustomTextView textViewOtpInfo,
      CustomTextView textViewOtpValue) {
    this.rootView = rootView;
    this.textViewOtp = textViewOtp;
    this.textViewOtpInfo = textViewOtpInfo;
    this.textViewOtpValue = textViewOtpValue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewDeliveryOtpDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDeliveryOtpDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_delivery_otp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDeliveryOtpDetailsBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so the message after this block names the view that was
    // not found.
    missingId: {
      id = R.id.text_view_otp;
      CustomTextView textViewOtp = (CustomTextView) rootView.findViewById(id);
      if (textViewOtp == null) {
        break missingId;
      }

      id = R.id.text_view_otp_info;
      CustomTextView textViewOtpInfo = (CustomTextView) rootView.findViewById(id);
      if (textViewOtpInfo == null) {
        break missingId;
      }

      id = R.id.text_view_otp_value;
      CustomTextView textViewOtpValue = (CustomTextView) rootView.findViewById(id);
      if (textViewOtpValue == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ViewDeliveryOtpDetailsBinding((ConstraintLayout) rootView, textViewOtp,
          textViewOtpInfo, textViewOtpValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
