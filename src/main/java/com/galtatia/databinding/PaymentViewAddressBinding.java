/*
 * Binds a layout rooted at a ConstraintLayout to seven typed final fields: a container, three
 * image and text pairs for address and delivery time, and one highlight text.
 * PaymentScrollableViewBinding.bind calls bind here on the element it found under
 * payment_view_address. A missing child in this layout therefore aborts the outer binding with the
 * exception thrown below. The inflate overloads serve standalone use and also end in bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentViewAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addText;

  @NonNull
  public final CustomTextView address;

  @NonNull
  public final ImageView addressImage;

  @NonNull
  public final CustomTextView addressType;

  @NonNull
  public final CustomTextView deliveryTime;

  @NonNull
  public final CustomTextView deliveryTimeHighlight;

  @NonNull
  public final ImageView deliveryTimeIcon;

  /**
   * Reachable only through bind, so every field is known to be non-null once an instance exists.
   */
  private PaymentViewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addText, @NonNull CustomTextView address,
      @NonNull ImageView addressImage, @NonNull CustomTextView addressType,
      @NonNull CustomTextView deliveryTime, @NonNull CustomTextView deliveryTimeHighlight,
      @NonNull ImageView deliveryTimeIcon) {
    this.rootView = rootView;
    this.addText = addText;
    this.address = address;
    this.addressImage = addressImage;
    this.addressType = addressType;
    this.deliveryTime = deliveryTime;
    this.deliveryTimeHighlight = deliveryTimeHighlight;
    this.deliveryTimeIcon = deliveryTimeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentViewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attachment happens through addView
    // afterwards, which requires a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.payment_view_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentViewAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The seven ids are checked in field order starting at add_text, so when several are missing
    // the earliest one in that order is the one reported.
    missingId: {
      id = R.id.add_text;
      LinearLayout addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.address;
      CustomTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_image;
      ImageView addressImage = rootView.findViewById(id);
      if (addressImage == null) {
        break missingId;
      }

      id = R.id.address_type;
      CustomTextView addressType = rootView.findViewById(id);
      if (addressType == null) {
        break missingId;
      }

      id = R.id.delivery_time;
      CustomTextView deliveryTime = rootView.findViewById(id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.delivery_time_highlight;
      CustomTextView deliveryTimeHighlight = rootView.findViewById(id);
      if (deliveryTimeHighlight == null) {
        break missingId;
      }

      id = R.id.delivery_time_icon;
      ImageView deliveryTimeIcon = rootView.findViewById(id);
      if (deliveryTimeIcon == null) {
        break missingId;
      }

      // When called from the outer binding, rootView is the element found under
      // payment_view_address, so that element itself must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new PaymentViewAddressBinding((ConstraintLayout) rootView, addText, address,
          addressImage, addressType, deliveryTime, deliveryTimeHighlight, deliveryTimeIcon);
    }
    // If only delivery_time_icon is missing, all six earlier checks pass, id ends as that
    // constant, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
