/*
 * Binds R.layout.activity_payment_method_navigator to typed fields: many TextViews, a Button, a
 * tab FrameLayout, two ConstraintLayout Groups, several LinearLayout and RelativeLayout
 * containers, and two included layouts. inflate creates the tree and passes the root to bind. bind
 * walks twenty-three lookups in order, reuses the root as coordinateLayout, and wraps the
 * nonetwork and toolbar includes in NonetworkBinding and ToolbarWithTwoButtonsWithAlphaBinding.
 * bind calls the private constructor only when every lookup finds a view, so each public field is
 * non-null; the first missing view ends the walk with an exception that names it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

/**
 * Instances come only from bind through the private constructor, which stores each argument as
 * given. All fields are final, so the set of views is fixed once built.
 */
public final class ActivityPaymentMethodNavigatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonCashback;

  /**
   * Same object as the root returned by getRoot, since bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final FrameLayout fragmentTabs;

  /**
   * Changing a ConstraintLayout Group's visibility changes the visibility of every view it
   * references, so these two fields toggle whole sets of views at once.
   */
  @NonNull
  public final Group groupPayablePrice;

  @NonNull
  public final Group groupPrice;

  /**
   * Holds a NonetworkBinding over the included layout found under R.id.layout_nonetwork, not the
   * included view itself.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearBanner;

  @NonNull
  public final LinearLayout linearCashback;

  @NonNull
  public final LinearLayout linearOrderTime;

  @NonNull
  public final LinearLayout linearPayCash;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativePassView;

  @NonNull
  public final RelativeLayout relativePaymentMethods;

  @NonNull
  public final TextView textCashback;

  @NonNull
  public final TextView textCashbackAmount;

  @NonNull
  public final TextView textCashbackMsg;

  @NonNull
  public final TextView textOrderTime;

  @NonNull
  public final TextView textPay;

  @NonNull
  public final TextView textPayablePrice;

  @NonNull
  public final TextView textTotalPrice;

  @NonNull
  public final TextView textType;

  /**
   * Holds the ToolbarWithTwoButtonsWithAlphaBinding built from the view found under R.id.toolBar,
   * not that view itself.
   */
  @NonNull
  public final ToolbarWithTwoButtonsWithAlphaBinding toolBar;

  @NonNull
  public final TextView txtinclusive;

  @NonNull
  public final View viewSpace;

  private ActivityPaymentMethodNavigatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonCashback, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull FrameLayout fragmentTabs, @NonNull Group groupPayablePrice,
      @NonNull Group groupPrice, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull LinearLayout linearBanner, @NonNull LinearLayout linearCashback,
      @NonNull LinearLayout linearOrderTime, @NonNull LinearLayout linearPayCash,
      @NonNull RelativeLayout relativeHeader, @NonNull RelativeLayout relativePassView,
      @NonNull RelativeLayout relativePaymentMethods, @NonNull TextView textCashback,
      @NonNull TextView textCashbackAmount, @NonNull TextView textCashbackMsg,
      @NonNull TextView textOrderTime, @NonNull TextView textPay,
      @NonNull TextView textPayablePrice, @NonNull TextView textTotalPrice,
      @NonNull TextView textType, @NonNull ToolbarWithTwoButtonsWithAlphaBinding toolBar,
      @NonNull TextView txtinclusive, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.buttonCashback = buttonCashback;
    this.coordinateLayout = coordinateLayout;
    this.fragmentTabs = fragmentTabs;
    this.groupPayablePrice = groupPayablePrice;
    this.groupPrice = groupPrice;
    this.layoutNonetwork = layoutNonetwork;
    this.linearBanner = linearBanner;
    this.linearCashback = linearCashback;
    this.linearOrderTime = linearOrderTime;
    this.linearPayCash = linearPayCash;
    this.relativeHeader = relativeHeader;
    this.relativePassView = relativePassView;
    this.relativePaymentMethods = relativePaymentMethods;
    this.textCashback = textCashback;
    this.textCashbackAmount = textCashbackAmount;
    this.textCashbackMsg = textCashbackMsg;
    this.textOrderTime = textOrderTime;
    this.textPay = textPay;
    this.textPayablePrice = textPayablePrice;
    this.textTotalPrice = textTotalPrice;
    this.textType = textType;
    this.toolBar = toolBar;
    this.txtinclusive = txtinclusive;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept apart from inflating: parent only supplies layout parameters to the
   * inflater, and addView runs afterwards when attachToParent is true. A true flag therefore needs
   * a non-null parent, or addView is called on null.
   */
  @NonNull
  public static ActivityPaymentMethodNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_method_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodNavigatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID of the first view
    // not found in this order. For a layout lacking both text_pay and view_space, the walk stops
    // at text_pay, the seventeenth lookup, and view_space is never checked.
    missingId: {
      id = R.id.button_cashback;
      Button buttonCashback = rootView.findViewById(id);
      if (buttonCashback == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup, so a root that is not a CoordinatorLayout
      // throws ClassCastException only if button_cashback was found.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment_tabs;
      FrameLayout fragmentTabs = rootView.findViewById(id);
      if (fragmentTabs == null) {
        break missingId;
      }

      id = R.id.group_payable_price;
      Group groupPayablePrice = rootView.findViewById(id);
      if (groupPayablePrice == null) {
        break missingId;
      }

      id = R.id.group_price;
      Group groupPrice = rootView.findViewById(id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The included root is wrapped right away, so NonetworkBinding.bind runs before any later
      // lookup. If a later view is missing, the exception still comes from the end of this method
      // and this binding is dropped.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_banner;
      LinearLayout linearBanner = rootView.findViewById(id);
      if (linearBanner == null) {
        break missingId;
      }

      id = R.id.linear_cashback;
      LinearLayout linearCashback = rootView.findViewById(id);
      if (linearCashback == null) {
        break missingId;
      }

      id = R.id.linear_order_time;
      LinearLayout linearOrderTime = rootView.findViewById(id);
      if (linearOrderTime == null) {
        break missingId;
      }

      id = R.id.linear_pay_cash;
      LinearLayout linearPayCash = rootView.findViewById(id);
      if (linearPayCash == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = rootView.findViewById(id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relative_pass_view;
      RelativeLayout relativePassView = rootView.findViewById(id);
      if (relativePassView == null) {
        break missingId;
      }

      id = R.id.relative_payment_methods;
      RelativeLayout relativePaymentMethods = rootView.findViewById(id);
      if (relativePaymentMethods == null) {
        break missingId;
      }

      id = R.id.text_cashback;
      TextView textCashback = rootView.findViewById(id);
      if (textCashback == null) {
        break missingId;
      }

      id = R.id.text_cashback_amount;
      TextView textCashbackAmount = rootView.findViewById(id);
      if (textCashbackAmount == null) {
        break missingId;
      }

      id = R.id.text_cashback_msg;
      TextView textCashbackMsg = rootView.findViewById(id);
      if (textCashbackMsg == null) {
        break missingId;
      }

      id = R.id.text_order_time;
      TextView textOrderTime = rootView.findViewById(id);
      if (textOrderTime == null) {
        break missingId;
      }

      id = R.id.text_pay;
      TextView textPay = rootView.findViewById(id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.text_payable_price;
      TextView textPayablePrice = rootView.findViewById(id);
      if (textPayablePrice == null) {
        break missingId;
      }

      id = R.id.text_total_price;
      TextView textTotalPrice = rootView.findViewById(id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar binding is built before txtinclusive and view_space are checked, so it is also
      // discarded when either of those is missing.
      ToolbarWithTwoButtonsWithAlphaBinding binding_toolBar = ToolbarWithTwoButtonsWithAlphaBinding.bind(toolBar);

      id = R.id.txtinclusive;
      TextView txtinclusive = rootView.findViewById(id);
      if (txtinclusive == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as the eight TextViews from textCashback to textType, so swapping two of them
      // would still compile and bind the wrong views.
      return new ActivityPaymentMethodNavigatorBinding((CoordinatorLayout) rootView, buttonCashback,
          coordinateLayout, fragmentTabs, groupPayablePrice, groupPrice, binding_layoutNonetwork,
          linearBanner, linearCashback, linearOrderTime, linearPayCash, relativeHeader,
          relativePassView, relativePaymentMethods, textCashback, textCashbackAmount,
          textCashbackMsg, textOrderTime, textPay, textPayablePrice, textTotalPrice, textType,
          binding_toolBar, txtinclusive, viewSpace);
    }
    // getResourceName yields the package-qualified name of the stored id, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
