/*
 * Binds the payment-method list item layout, whose root is a CardView, to seven typed child views.
 * inflate builds the view tree and delegates to bind. bind finds each child by id in order, builds
 * the binding when all are present, and otherwise throws with the first missing id's name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.mealfulwraps.R;
import com.galtatia.util.CustomTextView;

public final class ListItemPaymentMethodBinding implements ViewBinding {

  /**
   * The root view passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final CustomTextView actionText;

  @NonNull
  public final RelativeLayout additionalAction;

  @NonNull
  public final CustomTextView paymentMethodName;

  @NonNull
  public final RecyclerView paymentOptionRecycler;

  @NonNull
  public final ConstraintLayout paymentOptions;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewSeparatorTiny;

  private ListItemPaymentMethodBinding(@NonNull CardView rootView, @NonNull ImageView actionIcon,
      @NonNull CustomTextView actionText, @NonNull RelativeLayout additionalAction,
      @NonNull CustomTextView paymentMethodName, @NonNull RecyclerView paymentOptionRecycler,
      @NonNull ConstraintLayout paymentOptions, @NonNull View viewSeparatorTiny) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.additionalAction = additionalAction;
    this.paymentMethodName = paymentMethodName;
    this.paymentOptionRecycler = paymentOptionRecycler;
    this.paymentOptions = paymentOptions;
    this.viewSeparatorTiny = viewSeparatorTiny;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the card itself; attaching, when
    // requested, happens on the next line.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_payment_method, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each null lookup breaks out with id left at the failing id; reaching the end of the block
    // without a break means all seven views exist.
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_text;
      CustomTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.additional_action;
      RelativeLayout additionalAction = rootView.findViewById(id);
      if (additionalAction == null) {
        break missingId;
      }

      id = R.id.payment_method_name;
      CustomTextView paymentMethodName = rootView.findViewById(id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.payment_option_recycler;
      RecyclerView paymentOptionRecycler = rootView.findViewById(id);
      if (paymentOptionRecycler == null) {
        break missingId;
      }

      // This id and the next are read from com.galtatia.R, while the earlier ones come from the
      // imported R class; each must still match an id inside the inflated layout.
      id = com.galtatia.R.id.payment_options;
      ConstraintLayout paymentOptions = rootView.findViewById(id);
      if (paymentOptions == null) {
        break missingId;
      }

      id = com.galtatia.R.id.view_separator_tiny;
      View viewSeparatorTiny = rootView.findViewById(id);
      if (viewSeparatorTiny == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a CardView.
      return new ListItemPaymentMethodBinding((CardView) rootView, actionIcon, actionText,
          additionalAction, paymentMethodName, paymentOptionRecycler, paymentOptions,
          viewSeparatorTiny);
    }
    // Only reached after a break, when id holds the first missing view's id, which is resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
