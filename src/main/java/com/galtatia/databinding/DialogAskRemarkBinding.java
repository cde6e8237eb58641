/*
 * Binds the dialog_ask_remark layout, a ConstraintLayout root containing a dialog body, a remark
 * edit field, a prompt text, a submit button and an ImageView with id text_skip. inflate builds
 * the tree and forwards its root to bind, which looks up the five children in a fixed order. bind
 * returns a holder of final references, or throws naming the first one absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class DialogAskRemarkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Typed as ConstraintLayout like the root, but found by the id dialog_body rather than taken
   * from the root argument.
   */
  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final CustomTextView textPleaseTellUs;

  @NonNull
  public final ImageView textSkip;

  private DialogAskRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubmit, @NonNull ConstraintLayout dialogBody,
      @NonNull EditText editRemark, @NonNull CustomTextView textPleaseTellUs,
      @NonNull ImageView textSkip) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.dialogBody = dialogBody;
    this.editRemark = editRemark;
    this.textPleaseTellUs = textPleaseTellUs;
    this.textSkip = textSkip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog's own root for bind. When attachToParent is true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ask_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskRemarkBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id on the failed lookup. With button_submit and
    // dialog_body found but edit_remark absent, the error names edit_remark.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = (Button) rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      ConstraintLayout dialogBody = (ConstraintLayout) rootView.findViewById(id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText editRemark = (EditText) rootView.findViewById(id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.text_please_tell_us;
      CustomTextView textPleaseTellUs = (CustomTextView) rootView.findViewById(id);
      if (textPleaseTellUs == null) {
        break missingId;
      }

      id = R.id.text_skip;
      ImageView textSkip = (ImageView) rootView.findViewById(id);
      if (textSkip == null) {
        break missingId;
      }

      return new DialogAskRemarkBinding((ConstraintLayout) rootView, buttonSubmit, dialogBody,
          editRemark, textPleaseTellUs, textSkip);
    }
    // getResourceName renders the id as package:type/name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
