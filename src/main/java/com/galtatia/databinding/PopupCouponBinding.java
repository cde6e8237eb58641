/*
 * Binds a layout rooted at a LinearLayout to six views: a code EditText, two RelativeLayouts, an
 * ImageView and two TextViews. Both inflate overloads finish in bind. bind looks up each id in
 * field order and constructs the holder only when every lookup returns a view. Five of the six ids
 * are the same constants that PaytmOneTapPaymentBinding uses, so both holders expose matching
 * field names for those views.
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

public final class PopupCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an EditText, so the element under edit_promocode must be an EditText or a subclass,
   * or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final EditText editPromocode;

  @NonNull
  public final RelativeLayout imageClose;

  @NonNull
  public final ImageView imageCross;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textError;

  /**
   * Private; every instance comes from bind after all six null checks pass.
   */
  private PopupCouponBinding(@NonNull LinearLayout rootView, @NonNull EditText editPromocode,
      @NonNull RelativeLayout imageClose, @NonNull ImageView imageCross,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textApply,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.editPromocode = editPromocode;
    this.imageClose = imageClose;
    this.imageCross = imageCross;
    this.relativeLayout = relativeLayout;
    this.textApply = textApply;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below; a true value with a null parent throws
    // a NullPointerException there.
    View root = inflater.inflate(R.layout.popup_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run from edit_promocode through text_error; for example, with only text_apply
    // missing, the first four pass and text_apply is reported.
    missingId: {
      id = R.id.edit_promocode;
      EditText editPromocode = rootView.findViewById(id);
      if (editPromocode == null) {
        break missingId;
      }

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

      // This lookup searches under the given root only, so the same id used in the one-tap layout
      // has no effect here.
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

      // The root is cast after every child is found; a non-LinearLayout root gives
      // ClassCastException instead of the missing-view message.
      return new PopupCouponBinding((LinearLayout) rootView, editPromocode, imageClose, imageCross,
          relativeLayout, textApply, textError);
    }
    // The name lookup runs only on the failure path, so a successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
