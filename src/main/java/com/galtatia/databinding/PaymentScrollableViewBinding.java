/*
 * Wraps an inflated payment layout whose root is a CoordinatorLayout and exposes eleven of its
 * descendants as typed final fields. Both inflate overloads end in bind. bind resolves each id in
 * a fixed order and wraps three included sub-layouts in their own binding classes. Only after
 * every id resolves does it call the private constructor. After construction nothing changes, so
 * callers reach views through the fields and the root through getRoot.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentScrollableViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Holds a nested binding, not a View, built by NonetworkBinding.bind from the element found
   * under layout_nonetwork, so that layout's children are reached through this object.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearPayCash;

  @NonNull
  public final RecyclerView paymentMethods;

  @NonNull
  public final ConstraintLayout paymentScreen;

  /**
   * Built by PaymentViewAddressBinding.bind from the element under payment_view_address, so that
   * element must satisfy every check in that class as well as this one.
   */
  @NonNull
  public final PaymentViewAddressBinding paymentViewAddress;

  @NonNull
  public final NestedScrollView relativePaymentMethods;

  @NonNull
  public final CustomTextView textPay;

  @NonNull
  public final CustomTextView textType;

  @NonNull
  public final ToolbarWithPayableInfoBinding toolBar;

  @NonNull
  public final View viewSeparatorTiny;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references and validates nothing itself.
   */
  private PaymentScrollableViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearPayCash,
      @NonNull RecyclerView paymentMethods, @NonNull ConstraintLayout paymentScreen,
      @NonNull PaymentViewAddressBinding paymentViewAddress,
      @NonNull NestedScrollView relativePaymentMethods, @NonNull CustomTextView textPay,
      @NonNull CustomTextView textType, @NonNull ToolbarWithPayableInfoBinding toolBar,
      @NonNull View viewSeparatorTiny) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.layoutNonetwork = layoutNonetwork;
    this.linearPayCash = linearPayCash;
    this.paymentMethods = paymentMethods;
    this.paymentScreen = paymentScreen;
    this.paymentViewAddress = paymentViewAddress;
    this.relativePaymentMethods = relativePaymentMethods;
    this.textPay = textPay;
    this.textType = textType;
    this.toolBar = toolBar;
    this.viewSeparatorTiny = viewSeparatorTiny;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentScrollableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, and the inflater ignores the root's layout_
    // attributes because no container is available to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentScrollableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the explicit addView below, so attachToParent true with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.payment_scrollable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentScrollableViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block is left either by the return at its end or by a break; reaching the code after it
    // means id still holds the first id whose lookup failed, checked from fragment_container_view
    // through view_separator_tiny.
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Wrapped immediately after the lookup, so any exception from NonetworkBinding.bind surfaces
      // before the later ids of this layout are checked.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_pay_cash;
      LinearLayout linearPayCash = rootView.findViewById(id);
      if (linearPayCash == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      RecyclerView paymentMethods = rootView.findViewById(id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_screen;
      ConstraintLayout paymentScreen = rootView.findViewById(id);
      if (paymentScreen == null) {
        break missingId;
      }

      id = R.id.payment_view_address;
      View paymentViewAddress = rootView.findViewById(id);
      if (paymentViewAddress == null) {
        break missingId;
      }
      PaymentViewAddressBinding binding_paymentViewAddress = PaymentViewAddressBinding.bind(paymentViewAddress);

      id = R.id.relative_payment_methods;
      NestedScrollView relativePaymentMethods = rootView.findViewById(id);
      if (relativePaymentMethods == null) {
        break missingId;
      }

      id = R.id.text_pay;
      CustomTextView textPay = rootView.findViewById(id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.text_type;
      CustomTextView textType = rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The same ordering applies here: a failure inside ToolbarWithPayableInfoBinding.bind is
      // raised before view_separator_tiny is looked up.
      ToolbarWithPayableInfoBinding binding_toolBar = ToolbarWithPayableInfoBinding.bind(toolBar);

      id = R.id.view_separator_tiny;
      View viewSeparatorTiny = rootView.findViewById(id);
      if (viewSeparatorTiny == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a CoordinatorLayout
      // throws ClassCastException instead of the missing-view message.
      return new PaymentScrollableViewBinding((CoordinatorLayout) rootView,
          fragmentContainerView, binding_layoutNonetwork, linearPayCash, paymentMethods,
          paymentScreen, binding_paymentViewAddress, relativePaymentMethods, textPay, textType,
          binding_toolBar, viewSeparatorTiny);
    }
    // getResourceName turns the int id into its package:type/entry form; for example, if text_pay
    // and text_type are both absent, only the text_pay entry is reported because checking stops at
    // the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
