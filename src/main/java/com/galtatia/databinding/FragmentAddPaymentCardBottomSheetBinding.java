/*
 * Binds the fragment_add_payment_card_bottom_sheet layout, whose ConstraintLayout root holds a
 * single PaymentCardView; inflate builds the tree and bind fetches that view, throwing if it is
 * missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fr.view.widget.PaymentCardView;
import com.galtatia.R;

public final class FragmentAddPaymentCardBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one required child; bind fails with NullPointerException when no view has id
   * payment_card_view, and with ClassCastException when that view is not a PaymentCardView.
   */
  @NonNull
  public final PaymentCardView paymentCardView;

  private FragmentAddPaymentCardBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentCardView paymentCardView) {
    this.rootView = rootView;
    this.paymentCardView = paymentCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentCardBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentCardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the ConstraintLayout root; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_add_payment_card_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentCardBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.payment_card_view;
      PaymentCardView paymentCardView = (PaymentCardView) rootView.findViewById(id);
      if (paymentCardView == null) {
        break missingId;
      }

      return new FragmentAddPaymentCardBottomSheetBinding((ConstraintLayout) rootView,
          paymentCardView);
    }
    // id can only be payment_card_view here, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
