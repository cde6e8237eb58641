/*
 * Binds the payment_card_view_v2 layout, a ConstraintLayout root, to public final fields. The
 * fields match PaymentCardViewBinding with two changes: this layout has no guideline or card
 * image, and it adds a title and a toolbar. Its labels are CustomTextView rather than TextView.
 * inflate builds the tree and hands its root to bind. bind checks seventeen IDs in a fixed order
 * and calls the private constructor only when all are found; otherwise it throws, naming the first
 * missing ID.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentCardViewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageCardType;

  @NonNull
  public final RadioButton radioCredit;

  @NonNull
  public final RadioButton radioDebit;

  /**
   * The four card labels and the title are typed as com.galtatia.util.CustomTextView. The layout
   * must declare that class or a subclass of it under these IDs, or the typed lookups in bind
   * throw ClassCastException.
   */
  @NonNull
  public final CustomTextView textCardNumber;

  @NonNull
  public final CustomTextView textExpiration;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textSlash;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar placed under the
   * toolbar ID is not a subclass of it and fails the typed lookup in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private PaymentCardViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonDone, @NonNull CheckBox checkSaveCard,
      @NonNull RadioGroup customisationFields, @NonNull EditText editCardNo,
      @NonNull EditText editMonth, @NonNull EditText editName, @NonNull EditText editYear,
      @NonNull ImageView imageCancel, @NonNull ImageView imageCardType,
      @NonNull RadioButton radioCredit, @NonNull RadioButton radioDebit,
      @NonNull CustomTextView textCardNumber, @NonNull CustomTextView textExpiration,
      @NonNull CustomTextView textName, @NonNull CustomTextView textSlash,
      @NonNull CustomTextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.checkSaveCard = checkSaveCard;
    this.customisationFields = customisationFields;
    this.editCardNo = editCardNo;
    this.editMonth = editMonth;
    this.editName = editName;
    this.editYear = editYear;
    this.imageCancel = imageCancel;
    this.imageCardType = imageCardType;
    this.radioCredit = radioCredit;
    this.radioDebit = radioDebit;
    this.textCardNumber = textCardNumber;
    this.textExpiration = textExpiration;
    this.textName = textName;
    this.textSlash = textSlash;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no layout params and the
    // view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only supplies layout params, and addView below
    // does the attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.payment_card_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardViewV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in field order, and the block is left at the first null. If both edit_month
    // and toolbar are absent, the exception names edit_month only.
    missingId: {
      id = R.id.button_done;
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

      id = R.id.image_cancel;
      ImageView imageCancel = rootView.findViewById(id);
      if (imageCancel == null) {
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
      CustomTextView textCardNumber = rootView.findViewById(id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_expiration;
      CustomTextView textExpiration = rootView.findViewById(id);
      if (textExpiration == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_slash;
      CustomTextView textSlash = rootView.findViewById(id);
      if (textSlash == null) {
        break missingId;
      }

      // This ID comes from com.galtatia.mealfulwraps.R, not com.galtatia.R. The layout's title view
      // must carry that package's text_title value or bind fails.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root passed to bind must be the ConstraintLayout at the top of the layout, or this
      // cast throws even when every child lookup succeeded.
      return new PaymentCardViewV2Binding((ConstraintLayout) rootView, buttonDone, checkSaveCard,
          customisationFields, editCardNo, editMonth, editName, editYear, imageCancel,
          imageCardType, radioCredit, radioDebit, textCardNumber, textExpiration, textName,
          textSlash, textTitle, toolbar);
    }
    // id still holds the value that failed, including when that value came from the other R class
    // used for text_title, so the message names whichever resource was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
