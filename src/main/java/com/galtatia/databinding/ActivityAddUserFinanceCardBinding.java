/*
 * Binds the sixteen views of the activity_add_user_finance_card layout to typed final fields under
 * a RelativeLayout root. inflate inflates the layout and hands the root to bind. bind looks each
 * id up in field order, wraps the two included layouts (the no-network panel and the back-button
 * toolbar) in their own bindings, and builds the instance only when every view is found. One field
 * uses CreditCardEditText from an outside library, so the layout must declare that exact view
 * class under edit_card_no.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alihafizji.library.CreditCardEditText;
import com.galtatia.R;

public final class ActivityAddUserFinanceCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonCredit;

  @NonNull
  public final Button buttonDebit;

  @NonNull
  public final Button buttonSavecard;

  /**
   * findViewById is generic, so the result is assigned straight to CreditCardEditText; a view of
   * another class under that id would fail with ClassCastException in bind.
   */
  @NonNull
  public final CreditCardEditText editCardNo;

  @NonNull
  public final EditText editMonth;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editYear;

  /**
   * Nested binding for the included no-network layout, created from the view with id
   * layout_nonetwork.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearCredit;

  @NonNull
  public final LinearLayout linearDebit;

  @NonNull
  public final LinearLayout linearSavecard;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textName;

  /**
   * Nested binding for the included toolbar; it uses ToolbarWithBackButtonBinding, unlike the
   * toolbar types of the other screens.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so instances come only from bind, which passes non-null values for every field.
   */
  private ActivityAddUserFinanceCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAdd, @NonNull Button buttonCredit, @NonNull Button buttonDebit,
      @NonNull Button buttonSavecard, @NonNull CreditCardEditText editCardNo,
      @NonNull EditText editMonth, @NonNull EditText editName, @NonNull EditText editYear,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearCredit,
      @NonNull LinearLayout linearDebit, @NonNull LinearLayout linearSavecard,
      @NonNull TextView textAddress, @NonNull TextView textName,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCredit = buttonCredit;
    this.buttonDebit = buttonDebit;
    this.buttonSavecard = buttonSavecard;
    this.editCardNo = editCardNo;
    this.editMonth = editMonth;
    this.editName = editName;
    this.editYear = editYear;
    this.layoutNonetwork = layoutNonetwork;
    this.linearCredit = linearCredit;
    this.linearDebit = linearDebit;
    this.linearSavecard = linearSavecard;
    this.textAddress = textAddress;
    this.textName = textName;
    this.toolBar = toolBar;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserFinanceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserFinanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachToParent true with a null
    // parent fails on the addView call.
    View root = inflater.inflate(R.layout.activity_add_user_finance_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserFinanceCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_credit;
      Button buttonCredit = rootView.findViewById(id);
      if (buttonCredit == null) {
        break missingId;
      }

      id = R.id.button_debit;
      Button buttonDebit = rootView.findViewById(id);
      if (buttonDebit == null) {
        break missingId;
      }

      id = R.id.button_savecard;
      Button buttonSavecard = rootView.findViewById(id);
      if (buttonSavecard == null) {
        break missingId;
      }

      id = R.id.edit_card_no;
      CreditCardEditText editCardNo = rootView.findViewById(id);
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

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The included view is wrapped into its own binding as soon as it is found, before the
      // remaining ids are checked.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_credit;
      LinearLayout linearCredit = rootView.findViewById(id);
      if (linearCredit == null) {
        break missingId;
      }

      id = R.id.linear_debit;
      LinearLayout linearDebit = rootView.findViewById(id);
      if (linearDebit == null) {
        break missingId;
      }

      id = R.id.linear_savecard;
      LinearLayout linearSavecard = rootView.findViewById(id);
      if (linearSavecard == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Same pattern for the toolbar include: the id must point at the include's root view, which
      // is then handed to the nested binding.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a wrong root type
      // shows up as ClassCastException here rather than as the missing-view message.
      return new ActivityAddUserFinanceCardBinding((RelativeLayout) rootView, buttonAdd,
          buttonCredit, buttonDebit, buttonSavecard, editCardNo, editMonth, editName, editYear,
          binding_layoutNonetwork, linearCredit, linearDebit, linearSavecard, textAddress, textName,
          binding_toolBar, viewSeparator);
    }
    // The resource name of the last id tried, which is the missing one, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
