/*
 * Gives typed access to the personal-info layout: four buttons, four EditTexts, four TextViews,
 * the rlAddress RelativeLayout, and two includes (layout_nonetwork and the toolbar) held as their
 * own binding objects. Callers either inflate the layout or pass an already inflated root to bind.
 * Both paths check every required id in a fixed order and build the instance in one constructor
 * call, so each view field has been checked non-null. A missing view aborts with a
 * NullPointerException whose message names the first absent id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

public final class ActivityPersonalinfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonEditBirthday;

  @NonNull
  public final Button buttonEditEmail;

  @NonNull
  public final Button buttonEditName;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editBirthday;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final EditText editName;

  /**
   * Nested binding for the layout_nonetwork include; views inside that include are reached through
   * it, not through fields of this class.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textName;

  /**
   * Nested binding over the toolbar include's root view.
   */
  @NonNull
  public final ToolbarWithButtonAndTextBinding toolBar;

  private ActivityPersonalinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonEditBirthday, @NonNull Button buttonEditEmail,
      @NonNull Button buttonEditName, @NonNull Button buttonSave, @NonNull EditText editBirthday,
      @NonNull EditText editEmail, @NonNull EditText editMobile, @NonNull EditText editName,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull RelativeLayout rlAddress,
      @NonNull TextView textBirthday, @NonNull TextView textEmail, @NonNull TextView textMobile,
      @NonNull TextView textName, @NonNull ToolbarWithButtonAndTextBinding toolBar) {
    this.rootView = rootView;
    this.buttonEditBirthday = buttonEditBirthday;
    this.buttonEditEmail = buttonEditEmail;
    this.buttonEditName = buttonEditName;
    this.buttonSave = buttonSave;
    this.editBirthday = editBirthday;
    this.editEmail = editEmail;
    this.editMobile = editMobile;
    this.editName = editName;
    this.layoutNonetwork = layoutNonetwork;
    this.rlAddress = rlAddress;
    this.textBirthday = textBirthday;
    this.textEmail = textEmail;
    this.textMobile = textMobile;
    this.textName = textName;
    this.toolBar = toolBar;
  }

  /**
   * The same object that inflate produced or that was passed to bind.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true, a null parent makes
    // addView throw, so a parent is required in that case.
    View root = inflater.inflate(R.layout.activity_personalinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried in this order, and id is overwritten before each lookup, so after a break it
      // holds the failing one. For example, if button_edit_birthday is found but button_edit_email
      // is not, the message ends with the resource name of button_edit_email.
      id = R.id.button_edit_birthday;
      Button buttonEditBirthday = rootView.findViewById(id);
      if (buttonEditBirthday == null) {
        break missingId;
      }

      id = R.id.button_edit_email;
      Button buttonEditEmail = rootView.findViewById(id);
      if (buttonEditEmail == null) {
        break missingId;
      }

      id = R.id.button_edit_name;
      Button buttonEditName = rootView.findViewById(id);
      if (buttonEditName == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_birthday;
      EditText editBirthday = rootView.findViewById(id);
      if (editBirthday == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      EditText editMobile = rootView.findViewById(id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The include's root is handed to NonetworkBinding.bind only after its null check, and
      // before rl_address is looked up. Anything that call throws therefore comes ahead of the
      // checks on the remaining ids.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.rl_address;
      RelativeLayout rlAddress = rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextView textBirthday = rootView.findViewById(id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_mobile;
      TextView textMobile = rootView.findViewById(id);
      if (textMobile == null) {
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
      ToolbarWithButtonAndTextBinding binding_toolBar = ToolbarWithButtonAndTextBinding.bind(toolBar);

      // The cast to RelativeLayout is first applied here, so a root of another type throws
      // ClassCastException only after every lookup has passed.
      return new ActivityPersonalinfoBinding((RelativeLayout) rootView, buttonEditBirthday,
          buttonEditEmail, buttonEditName, buttonSave, editBirthday, editEmail, editMobile,
          editName, binding_layoutNonetwork, rlAddress, textBirthday, textEmail, textMobile,
          textName, binding_toolBar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
