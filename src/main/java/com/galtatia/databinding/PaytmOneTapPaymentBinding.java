/*
 * Binds a layout rooted at a LinearLayout to eight typed views: a code EditText, two
 * RelativeLayouts, two ImageViews and three TextViews. Both inflate overloads route to bind. bind
 * checks the eight ids in declaration order and builds the holder only when all are present. The
 * fields are final and public, so the object holds no state beyond these references.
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
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class PaytmOneTapPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editOneTapCode;

  /**
   * Declared as a RelativeLayout; bind assigns the lookup to this type, so the element under
   * image_close must be a RelativeLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout imageClose;

  @NonNull
  public final ImageView imageCross;

  @NonNull
  public final ImageView imageOneTap;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textOneTapTitle;

  /**
   * Private; bind is the only caller and passes arguments already checked for null.
   */
  private PaytmOneTapPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editOneTapCode, @NonNull RelativeLayout imageClose,
      @NonNull ImageView imageCross, @NonNull ImageView imageOneTap,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textApply,
      @NonNull TextView textError, @NonNull TextView textOneTapTitle) {
    this.rootView = rootView;
    this.editOneTapCode = editOneTapCode;
    this.imageClose = imageClose;
    this.imageCross = imageCross;
    this.imageOneTap = imageOneTap;
    this.relativeLayout = relativeLayout;
    this.textApply = textApply;
    this.textError = textError;
    this.textOneTapTitle = textOneTapTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytmOneTapPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaytmOneTapPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the optional attach is done by addView so that bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.paytm_one_tap_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytmOneTapPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The existing break target lets one throw site serve all eight checks; each id is assigned
    // before its lookup so the value left in id matches the failed view.
    missingId: {
      id = R.id.edit_one_tap_code;
      EditText editOneTapCode = rootView.findViewById(id);
      if (editOneTapCode == null) {
        break missingId;
      }

      // image_close, image_cross, relativeLayout, text_apply and text_error are the same int
      // constants that PopupCouponBinding looks up; each bind searches only under its own root, so
      // the shared values do not interfere.
      id = R.id.image_close;
      RelativeLayout imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_cross;
      ImageView imageCross = rootView.findViewById(id);
      if (imageCross == null) {
        break missingId;
      }

      id = R.id.image_one_tap;
      ImageView imageOneTap = rootView.findViewById(id);
      if (imageOneTap == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = rootView.findViewById(id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_one_tap_title;
      TextView textOneTapTitle = rootView.findViewById(id);
      if (textOneTapTitle == null) {
        break missingId;
      }

      // Cast only after all eight lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      return new PaytmOneTapPaymentBinding((LinearLayout) rootView, editOneTapCode, imageClose,
          imageCross, imageOneTap, relativeLayout, textApply, textError, textOneTapTitle);
    }
    // The int id is converted to a readable resource name so the exception message says which
    // element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
