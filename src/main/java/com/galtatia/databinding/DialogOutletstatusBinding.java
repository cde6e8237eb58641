/*
 * Binds the dialog_outletstatus layout: a ConstraintLayout root holding a dialog body, a status
 * image, main and sub status texts, and an ImageView with id text_skip. Callers reach the views
 * through inflate, which creates the tree and passes the root on, or by calling bind directly on
 * an existing tree. bind checks five ids in order and returns a holder of fixed references, or
 * throws naming the first absent view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class DialogOutletstatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final CustomTextView statusMaintext;

  @NonNull
  public final CustomTextView statusSubtext;

  @NonNull
  public final ImageView textSkip;

  private DialogOutletstatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogBody, @NonNull ImageView statusImg,
      @NonNull CustomTextView statusMaintext, @NonNull CustomTextView statusSubtext,
      @NonNull ImageView textSkip) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.statusImg = statusImg;
    this.statusMaintext = statusMaintext;
    this.statusSubtext = statusSubtext;
    this.textSkip = textSkip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutletstatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutletstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog root for bind. parent is dereferenced
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_outletstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutletstatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id on the failing view. With
    // dialog_body and status_img present but status_maintext missing, the message names
    // status_maintext.
    missingId: {
      id = R.id.dialog_body;
      ConstraintLayout dialogBody = (ConstraintLayout) rootView.findViewById(id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = (ImageView) rootView.findViewById(id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_maintext;
      CustomTextView statusMaintext = (CustomTextView) rootView.findViewById(id);
      if (statusMaintext == null) {
        break missingId;
      }

      id = R.id.status_subtext;
      CustomTextView statusSubtext = (CustomTextView) rootView.findViewById(id);
      if (statusSubtext == null) {
        break missingId;
      }

      id = R.id.text_skip;
      ImageView textSkip = (ImageView) rootView.findViewById(id);
      if (textSkip == null) {
        break missingId;
      }

      return new DialogOutletstatusBinding((ConstraintLayout) rootView, dialogBody, statusImg,
          statusMaintext, statusSubtext, textSkip);
    }
    // getResourceName turns the id into package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
