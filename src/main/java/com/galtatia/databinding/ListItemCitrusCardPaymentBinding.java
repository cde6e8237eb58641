/*
 * Holds typed references to the views of the card payment list item, which include a radio button,
 * the card number text, a CVV row with its input and prompt, and a set of card brand images plus a
 * placeholder image. Callers either use an inflate overload, which ends in bind, or pass a root
 * that was already inflated straight to bind. bind looks up fifteen required child views in a
 * fixed order and builds an instance only when every one is found. Otherwise it throws with the
 * first missing id. Each field is set once in the private constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.mealfulwraps.R;
import com.galtatia.util.CustomTextView;

/**
 * The constructor is private and only bind calls it, so any instance that exists has all sixteen
 * references set and non-null.
 */
public final class ListItemCitrusCardPaymentBinding {
  /**
   * This is the root of the item. The cast in bind means the layout's top-level element must be a
   * ConstraintLayout, or ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonCheckbox;

  @NonNull
  public final CustomTextView cardNumber;

  @NonNull
  public final RelativeLayout cardTypeIcon;

  @NonNull
  public final LinearLayout cvv;

  @NonNull
  public final EditText editCvv;

  @NonNull
  public final CustomTextView enterCvvText;

  /**
   * The brand images and imageDummyCard are only held here; nothing in this class changes their
   * visibility or content.
   */
  @NonNull
  public final ImageView imageAmex;

  @NonNull
  public final ImageView imageDiners;

  @NonNull
  public final ImageView imageDiscover;

  @NonNull
  public final ImageView imageDummyCard;

  @NonNull
  public final ImageView imageJcb;

  @NonNull
  public final ImageView imageMaestro;

  @NonNull
  public final ImageView imageMaster;

  @NonNull
  public final ImageView imageRupay;

  @NonNull
  public final ImageView imageVisa;

  /**
   * Stores the references without any lookup or check, which is why callers reach it only through
   * bind.
   */
  private ListItemCitrusCardPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton buttonCheckbox, @NonNull CustomTextView cardNumber,
      @NonNull RelativeLayout cardTypeIcon, @NonNull LinearLayout cvv, @NonNull EditText editCvv,
      @NonNull CustomTextView enterCvvText, @NonNull ImageView imageAmex,
      @NonNull ImageView imageDiners, @NonNull ImageView imageDiscover,
      @NonNull ImageView imageDummyCard, @NonNull ImageView imageJcb,
      @NonNull ImageView imageMaestro, @NonNull ImageView imageMaster,
      @NonNull ImageView imageRupay, @NonNull ImageView imageVisa) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.cardNumber = cardNumber;
    this.cardTypeIcon = cardTypeIcon;
    this.cvv = cvv;
    this.editCvv = editCvv;
    this.enterCvvText = enterCvvText;
    this.imageAmex = imageAmex;
    this.imageDiners = imageDiners;
    this.imageDiscover = imageDiscover;
    this.imageDummyCard = imageDummyCard;
    this.imageJcb = imageJcb;
    this.imageMaestro = imageMaestro;
    this.imageMaster = imageMaster;
    this.imageRupay = imageRupay;
    this.imageVisa = imageVisa;
  }

  /**
   * Returns the same view that was passed to bind, ready to serve as a list row or to be added to
   * a container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container. The caller has to add it.
   */
  @NonNull
  public static ListItemCitrusCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCitrusCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The view is added below only when that is asked for.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_citrus_card_payment, parent, false);
    // When attachToParent is true, parent must be non-null, because with a null parent addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // the row already added to parent.
    return bind(root);
  }

  @NonNull
  public static ListItemCitrusCardPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_checkbox;
      // If the id exists but belongs to a view of another class, the cast throws
      // ClassCastException. Only a view that is absent leads to the named error below.
      AppCompatRadioButton buttonCheckbox = (AppCompatRadioButton) rootView.findViewById(id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.card_number;
      CustomTextView cardNumber = (CustomTextView) rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      // card_type_icon and enter_cvv_text come from com.galtatia.R, the rest from the imported R.
      // Each must resolve to an id present in the inflated layout.
      id = com.galtatia.R.id.card_type_icon;
      RelativeLayout cardTypeIcon = (RelativeLayout) rootView.findViewById(id);
      if (cardTypeIcon == null) {
        break missingId;
      }

      id = R.id.cvv;
      LinearLayout cvv = (LinearLayout) rootView.findViewById(id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.edit_cvv;
      EditText editCvv = (EditText) rootView.findViewById(id);
      if (editCvv == null) {
        break missingId;
      }

      id = com.galtatia.R.id.enter_cvv_text;
      CustomTextView enterCvvText = (CustomTextView) rootView.findViewById(id);
      if (enterCvvText == null) {
        break missingId;
      }

      id = R.id.image_amex;
      ImageView imageAmex = (ImageView) rootView.findViewById(id);
      if (imageAmex == null) {
        break missingId;
      }

      id = R.id.image_diners;
      ImageView imageDiners = (ImageView) rootView.findViewById(id);
      if (imageDiners == null) {
        break missingId;
      }

      id = R.id.image_discover;
      ImageView imageDiscover = (ImageView) rootView.findViewById(id);
      if (imageDiscover == null) {
        break missingId;
      }

      id = R.id.image_dummy_card;
      ImageView imageDummyCard = (ImageView) rootView.findViewById(id);
      if (imageDummyCard == null) {
        break missingId;
      }

      id = R.id.image_jcb;
      ImageView imageJcb = (ImageView) rootView.findViewById(id);
      if (imageJcb == null) {
        break missingId;
      }

      id = R.id.image_maestro;
      ImageView imageMaestro = (ImageView) rootView.findViewById(id);
      if (imageMaestro == null) {
        break missingId;
      }

      id = R.id.image_master;
      ImageView imageMaster = (ImageView) rootView.findViewById(id);
      if (imageMaster == null) {
        break missingId;
      }

      id = R.id.image_rupay;
      ImageView imageRupay = (ImageView) rootView.findViewById(id);
      if (imageRupay == null) {
        break missingId;
      }

      id = R.id.image_visa;
      ImageView imageVisa = (ImageView) rootView.findViewById(id);
      if (imageVisa == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups succeeded. The root cast still needs
      // rootView itself to be a ConstraintLayout.
      return new ListItemCitrusCardPaymentBinding((ConstraintLayout) rootView, buttonCheckbox,
          cardNumber, cardTypeIcon, cvv, editCvv, enterCvvText, imageAmex, imageDiners,
          imageDiscover, imageDummyCard, imageJcb, imageMaestro, imageMaster, imageRupay,
          imageVisa);
    }
    // id still holds the last id tried. For example, if button_checkbox and card_number are found
    // but card_type_icon is not, id is com.galtatia.R.id.card_type_icon, the message names it, and
    // the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name that getResourceName returns
    // for that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
