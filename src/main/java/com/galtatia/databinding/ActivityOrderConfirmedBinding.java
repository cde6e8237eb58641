/*
 * Gathers the views of the activity_order_confirmed layout into one object: a Lottie animation, a
 * status text, a no-network include and a toolbar include. Both inflate overloads build the view
 * tree and pass it to bind. bind checks each required view and wraps the two includes in their own
 * bindings before calling the private constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivityOrderConfirmedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView layoutAnim;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final CustomTextView textOrderStatus;

  @NonNull
  public final ToolbarWithTwoButtonsWithAlphaBinding toolBar;

  private ActivityOrderConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView layoutAnim, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull CustomTextView textOrderStatus,
      @NonNull ToolbarWithTwoButtonsWithAlphaBinding toolBar) {
    this.rootView = rootView;
    this.layoutAnim = layoutAnim;
    this.layoutNonetwork = layoutNonetwork;
    this.textOrderStatus = textOrderStatus;
    this.toolBar = toolBar;
  }

  /**
   * Returns the same object as getRootLayout, only typed as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, and id keeps the ID that was tried last so the
    // code after the block can name it.
    missingId: {
      id = R.id.layout_anim;
      LottieAnimationView layoutAnim = rootView.findViewById(id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The no-network include gets its own binding, which checks that layout's child views.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.text_order_status;
      CustomTextView textOrderStatus = rootView.findViewById(id);
      if (textOrderStatus == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar include is found as a plain View and then wrapped in its own binding type.
      ToolbarWithTwoButtonsWithAlphaBinding binding_toolBar = ToolbarWithTwoButtonsWithAlphaBinding.bind(toolBar);

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ActivityOrderConfirmedBinding((ConstraintLayout) rootView, layoutAnim,
          binding_layoutNonetwork, textOrderStatus, binding_toolBar);
    }
    // Reached only through a break; for example, a missing text_order_status yields a message
    // ending in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
