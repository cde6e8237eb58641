/*
 * Gives callers typed references to the eleven child views of the cart address bottom sheet
 * layout: address type logo and image, address text, delivery icon and ETA, delivery timing text,
 * change address text, payable total, payment control and a separator. The inflate overloads
 * create the layout and pass its root to bind, which looks up every child by id in a fixed order.
 * The holder is built only when all eleven are found, otherwise bind throws naming the first
 * missing id. The root is a CardView rather than one of the layout types used by the other
 * bindings here.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCartAddressBottomSheetBinding implements ViewBinding {
  /**
   * The sheet's root view, which must be a CardView because bind casts it to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout addressTypeLogo;

  /**
   * A CustomTextView rather than a Button; callers react to taps through the view's own click
   * handling.
   */
  @NonNull
  public final CustomTextView buttonPayment;

  /**
   * Typed as plain View, so bind does no cast and the layout may use any view class for it.
   */
  @NonNull
  public final View cartAddressViewSeparator;

  @NonNull
  public final ImageView imageAddressType;

  @NonNull
  public final ImageView imageDelivery;

  /**
   * Some text fields here are plain TextView and others CustomTextView; bind's casts must match
   * the classes the layout declares, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView textAddress;

  @NonNull
  public final CustomTextView textAddressType;

  @NonNull
  public final CustomTextView textChangeAddress;

  @NonNull
  public final CustomTextView textDeliverNowOrLater;

  @NonNull
  public final TextView textDeliveryEta;

  @NonNull
  public final CustomTextView textTotalPayable;

  private LayoutCartAddressBottomSheetBinding(@NonNull CardView rootView,
      @NonNull LinearLayout addressTypeLogo, @NonNull CustomTextView buttonPayment,
      @NonNull View cartAddressViewSeparator, @NonNull ImageView imageAddressType,
      @NonNull ImageView imageDelivery, @NonNull TextView textAddress,
      @NonNull CustomTextView textAddressType, @NonNull CustomTextView textChangeAddress,
      @NonNull CustomTextView textDeliverNowOrLater, @NonNull TextView textDeliveryEta,
      @NonNull CustomTextView textTotalPayable) {
    this.rootView = rootView;
    this.addressTypeLogo = addressTypeLogo;
    this.buttonPayment = buttonPayment;
    this.cartAddressViewSeparator = cartAddressViewSeparator;
    this.imageAddressType = imageAddressType;
    this.imageDelivery = imageDelivery;
    this.textAddress = textAddress;
    this.textAddressType = textAddressType;
    this.textChangeAddress = textChangeAddress;
    this.textDeliverNowOrLater = textDeliverNowOrLater;
    this.textDeliveryEta = textDeliveryEta;
    this.textTotalPayable = textTotalPayable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false for the inflater, so a given parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_cart_address_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, because addView is called on the
      // parent directly.
      parent.addView(root);
    }
    // A root inflated here from this layout resource is expected to contain every id bind checks.
    return bind(root);
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned right before its lookup, so breaking out leaves id set to the first
    // missing view; for example, if text_address and text_delivery_eta are both absent, only
    // text_address is reported, since it is checked earlier.
    missingId: {
      id = R.id.address_type_logo;
      LinearLayout addressTypeLogo = (LinearLayout) rootView.findViewById(id);
      if (addressTypeLogo == null) {
        break missingId;
      }

      id = R.id.button_payment;
      CustomTextView buttonPayment = (CustomTextView) rootView.findViewById(id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.cart_address_view_separator;
      // No cast, because the field is typed as View.
      View cartAddressViewSeparator = rootView.findViewById(id);
      if (cartAddressViewSeparator == null) {
        break missingId;
      }

      id = R.id.image_address_type;
      ImageView imageAddressType = (ImageView) rootView.findViewById(id);
      if (imageAddressType == null) {
        break missingId;
      }

      id = R.id.image_delivery;
      ImageView imageDelivery = (ImageView) rootView.findViewById(id);
      if (imageDelivery == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = (TextView) rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_address_type;
      CustomTextView textAddressType = (CustomTextView) rootView.findViewById(id);
      if (textAddressType == null) {
        break missingId;
      }

      id = R.id.text_change_address;
      CustomTextView textChangeAddress = (CustomTextView) rootView.findViewById(id);
      if (textChangeAddress == null) {
        break missingId;
      }

      id = R.id.text_deliver_now_or_later;
      CustomTextView textDeliverNowOrLater = (CustomTextView) rootView.findViewById(id);
      if (textDeliverNowOrLater == null) {
        break missingId;
      }

      id = R.id.text_delivery_eta;
      TextView textDeliveryEta = (TextView) rootView.findViewById(id);
      if (textDeliveryEta == null) {
        break missingId;
      }

      id = R.id.text_total_payable;
      CustomTextView textTotalPayable = (CustomTextView) rootView.findViewById(id);
      if (textTotalPayable == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a CardView or the cast
      // throws.
      return new LayoutCartAddressBottomSheetBinding((CardView) rootView, addressTypeLogo,
          buttonPayment, cartAddressViewSeparator, imageAddressType, imageDelivery, textAddress,
          textAddressType, textChangeAddress, textDeliverNowOrLater, textDeliveryEta,
          textTotalPayable);
    }
    // getResourceName turns the failing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
