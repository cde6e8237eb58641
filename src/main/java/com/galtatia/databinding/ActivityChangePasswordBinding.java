/*
 * Wraps the change-password screen's view tree in typed, non-null fields. inflate builds the
 * activity_change_password layout and hands its root to bind. bind looks up each required child by
 * id, fails fast on the first one absent, and passes the rest to the private constructor. As a
 * result, every field of a returned instance refers to a view in that tree. The toolbar is an
 * included layout, so it is held as its own ToolbarWithButtonAndTextBinding instead of a plain
 * View.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public final class ActivityChangePasswordBinding {
  /**
   * Kept private and typed as CoordinatorLayout; getRoot exposes it, and bind casts to this type,
   * so a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonSubmitBottom;

  /**
   * Not a separate child: bind fills this with the root view itself, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editCurrentPassword;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final TextView textErrorConfirm;

  @NonNull
  public final TextView textErrorCurrent;

  @NonNull
  public final TextView textErrorNew;

  @NonNull
  public final TextInputLayout textInputConfirmPw;

  @NonNull
  public final TextInputLayout textInputExistingPw;

  @NonNull
  public final TextInputLayout textInputNewPw;

  /**
   * Holds the included toolbar's binding rather than a View, so the toolbar's own children are
   * reached through its fields.
   */
  @NonNull
  public final ToolbarWithButtonAndTextBinding toolBar;

  @NonNull
  public final View viewConfirmPass;

  @NonNull
  public final View viewCurrentPass;

  @NonNull
  public final View viewNewPass;

  /**
   * Private, so the only way to get an instance is bind, which has null-checked every argument
   * first; all fields are final and set once here.
   */
  private ActivityChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonSubmitBottom, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull EditText editConfirmPassword, @NonNull EditText editCurrentPassword,
      @NonNull EditText editNewPassword, @NonNull TextView textErrorConfirm,
      @NonNull TextView textErrorCurrent, @NonNull TextView textErrorNew,
      @NonNull TextInputLayout textInputConfirmPw, @NonNull TextInputLayout textInputExistingPw,
      @NonNull TextInputLayout textInputNewPw, @NonNull ToolbarWithButtonAndTextBinding toolBar,
      @NonNull View viewConfirmPass, @NonNull View viewCurrentPass, @NonNull View viewNewPass) {
    this.rootView = rootView;
    this.buttonSubmitBottom = buttonSubmitBottom;
    this.coordinateLayout = coordinateLayout;
    this.editConfirmPassword = editConfirmPassword;
    this.editCurrentPassword = editCurrentPassword;
    this.editNewPassword = editNewPassword;
    this.textErrorConfirm = textErrorConfirm;
    this.textErrorCurrent = textErrorCurrent;
    this.textErrorNew = textErrorNew;
    this.textInputConfirmPw = textInputConfirmPw;
    this.textInputExistingPw = textInputExistingPw;
    this.textInputNewPw = textInputNewPw;
    this.toolBar = toolBar;
    this.viewConfirmPass = viewConfirmPass;
    this.viewCurrentPass = viewCurrentPass;
    this.viewNewPass = viewNewPass;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached, and with no parent no
   * layout params from a container are applied to it.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, so it returns the layout
    // root rather than the parent; parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it; with a null
    // parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root whether or not it was attached, so the result is the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    // The labeled block's normal path returns from inside it, so the code after the block runs
    // only after a break, that is, when some lookup returned null.
    missingId: {
      id = R.id.button_submit_bottom;
      Button buttonSubmitBottom = rootView.findViewById(id);
      if (buttonSubmitBottom == null) {
        break missingId;
      }

      // The root itself serves as coordinateLayout, so there is no lookup or null check; a root of
      // the wrong type fails here with ClassCastException, not with the missing-view message.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = rootView.findViewById(id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_current_password;
      EditText editCurrentPassword = rootView.findViewById(id);
      if (editCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      EditText editNewPassword = rootView.findViewById(id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.text_error_confirm;
      TextView textErrorConfirm = rootView.findViewById(id);
      if (textErrorConfirm == null) {
        break missingId;
      }

      id = R.id.text_error_current;
      TextView textErrorCurrent = rootView.findViewById(id);
      if (textErrorCurrent == null) {
        break missingId;
      }

      id = R.id.text_error_new;
      TextView textErrorNew = rootView.findViewById(id);
      if (textErrorNew == null) {
        break missingId;
      }

      id = R.id.text_input_confirm_pw;
      TextInputLayout textInputConfirmPw = rootView.findViewById(id);
      if (textInputConfirmPw == null) {
        break missingId;
      }

      id = R.id.text_input_existing_pw;
      TextInputLayout textInputExistingPw = rootView.findViewById(id);
      if (textInputExistingPw == null) {
        break missingId;
      }

      id = R.id.text_input_new_pw;
      TextInputLayout textInputNewPw = rootView.findViewById(id);
      if (textInputNewPw == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The included toolbar is bound before the later lookups, so any exception from
      // ToolbarWithButtonAndTextBinding.bind comes out before view_confirm_pass and the two after
      // it are checked.
      ToolbarWithButtonAndTextBinding binding_toolBar = ToolbarWithButtonAndTextBinding.bind(toolBar);

      id = R.id.view_confirm_pass;
      View viewConfirmPass = rootView.findViewById(id);
      if (viewConfirmPass == null) {
        break missingId;
      }

      id = R.id.view_current_pass;
      View viewCurrentPass = rootView.findViewById(id);
      if (viewCurrentPass == null) {
        break missingId;
      }

      id = R.id.view_new_pass;
      View viewNewPass = rootView.findViewById(id);
      if (viewNewPass == null) {
        break missingId;
      }

      // Reached only when all 14 lookups found a view; the root is passed twice, once as rootView
      // and once as coordinateLayout.
      return new ActivityChangePasswordBinding((CoordinatorLayout) rootView, buttonSubmitBottom,
          coordinateLayout, editConfirmPassword, editCurrentPassword, editNewPassword,
          textErrorConfirm, textErrorCurrent, textErrorNew, textInputConfirmPw, textInputExistingPw,
          textInputNewPw, binding_toolBar, viewConfirmPass, viewCurrentPass, viewNewPass);
    }
    // Turns the id left by the break into a full resource name of the form package:id/entry; for
    // example, a missing edit_new_password yields a message ending in id/edit_new_password.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means no null ever reaches the @NonNull fields, so a wrong
    // layout shows up at once rather than at first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
