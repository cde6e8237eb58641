/*
 * Binds the invite-code component: inflate builds the tree, and bind casts the root to
 * ConstraintLayout and looks up two text views by id, throwing a NullPointerException naming the
 * first absent one. The root is exposed twice, through getRoot and through layoutInviteCode, both
 * pointing at the same view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutInviteCodeComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutInviteCode;

  @NonNull
  public final CustomTextView textInviteCode;

  @NonNull
  public final CustomTextView yourInviteCode;

  private LayoutInviteCodeComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutInviteCode, @NonNull CustomTextView textInviteCode,
      @NonNull CustomTextView yourInviteCode) {
    this.rootView = rootView;
    this.layoutInviteCode = layoutInviteCode;
    this.textInviteCode = textInviteCode;
    this.yourInviteCode = yourInviteCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteCodeComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteCodeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_invite_code_component, parent, false);
    // When attaching, addView keeps the layout params the inflater produced from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteCodeComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is the root itself, so no lookup is needed and it can never be missing. The
      // cast throws ClassCastException for any other root type.
      ConstraintLayout layoutInviteCode = (ConstraintLayout) rootView;

      // text_invite_code is checked before your_invite_code; if both are absent, the message names
      // text_invite_code.
      id = R.id.text_invite_code;
      CustomTextView textInviteCode = rootView.findViewById(id);
      if (textInviteCode == null) {
        break missingId;
      }

      id = R.id.your_invite_code;
      CustomTextView yourInviteCode = rootView.findViewById(id);
      if (yourInviteCode == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same reference, stored in
      // rootView and layoutInviteCode.
      return new LayoutInviteCodeComponentBinding((ConstraintLayout) rootView, layoutInviteCode,
          textInviteCode, yourInviteCode);
    }
    // Reached only by a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
