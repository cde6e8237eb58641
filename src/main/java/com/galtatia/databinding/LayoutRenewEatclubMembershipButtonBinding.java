/*
 * Connects the renew-membership button layout to code. inflate builds
 * R.layout.layout_renew_eatclub_membership_button, and bind requires an ImageView with id
 * image_double_arrow and a CustomTextView with id plan_renewal_message under a ConstraintLayout
 * root. The binding exists only if both are found, and it exposes them beside getRoot.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutRenewEatclubMembershipButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDoubleArrow;

  @NonNull
  public final CustomTextView planRenewalMessage;

  private LayoutRenewEatclubMembershipButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDoubleArrow, @NonNull CustomTextView planRenewalMessage) {
    this.rootView = rootView;
    this.imageDoubleArrow = imageDoubleArrow;
    this.planRenewalMessage = planRenewalMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenewEatclubMembershipButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenewEatclubMembershipButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, not the parent, so bind can
    // cast it.
    View root = inflater.inflate(R.layout.layout_renew_eatclub_membership_button, parent, false);
    // true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenewEatclubMembershipButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With two lookups, the error can only name image_double_arrow or, once that is found,
    // plan_renewal_message.
    missingId: {
      id = R.id.image_double_arrow;
      ImageView imageDoubleArrow = rootView.findViewById(id);
      if (imageDoubleArrow == null) {
        break missingId;
      }

      id = R.id.plan_renewal_message;
      CustomTextView planRenewalMessage = rootView.findViewById(id);
      if (planRenewalMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new LayoutRenewEatclubMembershipButtonBinding((ConstraintLayout) rootView,
          imageDoubleArrow, planRenewalMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
