/*
 * Binds the payment_card_view layout, a CardView root holding text inputs for card number, name,
 * month and year, two radio buttons inside a radio group, a save checkbox, a done button, images,
 * labels and a guideline, to public final fields. inflate builds the view tree and hands its root
 * to bind. bind looks up all seventeen child IDs in a fixed order, and the private constructor
 * runs only after every lookup succeeds, so each instance has all fields non-null. A layout
 * lacking any of the IDs fails in bind with an exception naming the first missing one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class PaymentCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final CheckBox checkSaveCard;

  @NonNull
  public final RadioGroup customisationFields;

  @NonNull
  public final EditText editCardNo;

  @NonNull
  public final EditText editMonth;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editYear;

  /**
   * Guideline is a ConstraintLayout helper, but bind looks it up like any other view, so dropping
   * guideline_separator from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineSeparator;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final ImageView imageCardType;

  @NonNull
  public final RadioButton radioCredit;

  @NonNull
  public final RadioButton radioDebit;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView textExpiration;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSlash;

  private PaymentCardViewBinding(@NonNull CardView rootView, @NonNull ImageButton buttonDone,
      @NonNull CheckBox checkSaveCard, @NonNull RadioGroup customisationFields,
      @NonNull EditText editCardNo, @NonNull EditText editMonth, @NonNull EditText editName,
      @NonNull EditText editYear, @NonNull Guideline guidelineSeparator,
      @NonNull ImageView imageCancel, @NonNull ImageView imageCard,
      @NonNull ImageView imageCardType, @NonNull RadioButton radioCredit,
      @NonNull RadioButton radioDebit, @NonNull TextView textCardNumber,
      @NonNull TextView textExpiration, @NonNull TextView textName, @NonNull TextView textSlash) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.checkSaveCard = checkSaveCard;
    this.customisationFields = customisationFields;
    this.editCardNo = editCardNo;
    this.editMonth = editMonth;
    this.editName = editName;
    this.editYear = editYear;
    this.guidelineSeparator = guidelineSeparator;
    this.imageCancel = imageCancel;
    this.imageCard = imageCard;
    this.imageCardType = imageCardType;
    this.radioCredit = radioCredit;
    this.radioDebit = radioDebit;
    this.textCardNumber = textCardNumber;
    this.textExpiration = textExpiration;
    this.textName = textName;
    this.textSlash = textSlash;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent only supplies layout params.
    // Attaching happens in the next step, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.payment_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, and control goes straight to the throw below. The block never falls through, because
    // its last statement returns the binding.
    missingId: {
      id = R.id.button_done;
      // findViewById searches rootView and its descendants, and the assignment fixes the expected
      // type. A view that has this ID but is not an ImageButton throws ClassCastException here
      // instead of taking the missing-ID path.
      ImageButton buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.check_save_card;
      CheckBox checkSaveCard = rootView.findViewById(id);
      if (checkSaveCard == null) {
        break missingId;
      }

      id = R.id.customisation_fields;
      RadioGroup customisationFields = rootView.findViewById(id);
      if (customisationFields == null) {
        break missingId;
      }

      id = R.id.edit_card_no;
      EditText editCardNo = rootView.findViewById(id);
      if (editCardNo == null) {
        break missingId;
      }

      id = R.id.edit_month;
      EditText editMonth = rootView.findViewById(id);
      if (editMonth == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_year;
      EditText editYear = rootView.findViewById(id);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.guideline_separator;
      Guideline guidelineSeparator = rootView.findViewById(id);
      if (guidelineSeparator == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView imageCancel = rootView.findViewById(id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageView imageCard = rootView.findViewById(id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_card_type;
      ImageView imageCardType = rootView.findViewById(id);
      if (imageCardType == null) {
        break missingId;
      }

      id = R.id.radio_credit;
      RadioButton radioCredit = rootView.findViewById(id);
      if (radioCredit == null) {
        break missingId;
      }

      id = R.id.radio_debit;
      RadioButton radioDebit = rootView.findViewById(id);
      if (radioDebit == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      TextView textCardNumber = rootView.findViewById(id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_expiration;
      TextView textExpiration = rootView.findViewById(id);
      if (textExpiration == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_slash;
      TextView textSlash = rootView.findViewById(id);
      if (textSlash == null) {
        break missingId;
      }

      // The view passed to bind must be the layout's CardView root; binding an inner view fails
      // this cast even if all seventeen children are found beneath it.
      return new PaymentCardViewBinding((CardView) rootView, buttonDone, checkSaveCard,
          customisationFields, editCardNo, editMonth, editName, editYear, guidelineSeparator,
          imageCancel, imageCard, imageCardType, radioCredit, radioDebit, textCardNumber,
          textExpiration, textName, textSlash);
    }
    // getResourceName returns the full resource name, so a layout lacking edit_month produces a
    // message ending in ":id/edit_month". Only the first missing ID in lookup order is reported,
    // because the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
