/*
 * Binds the customise_bottom_buttons layout: an add-to-cart button, a guideline and an included
 * add/remove buttons section. inflate creates the tree and passes its root to bind, which finds
 * the three children in order. bind hands the included section's view to
 * LayoutAddRemoveButtonsBinding.bind, so the returned holder nests a second binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galtatia.R;

public final class CustomiseBottomButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddToCart;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding rather than a view, built in bind from the view whose id is relative_buttons.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  private CustomiseBottomButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddToCart, @NonNull Guideline guideline,
      @NonNull LayoutAddRemoveButtonsBinding relativeButtons) {
    this.rootView = rootView;
    this.buttonAddToCart = buttonAddToCart;
    this.guideline = guideline;
    this.relativeButtons = relativeButtons;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomiseBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomiseBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false. attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.customise_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomiseBottomButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_add_to_cart;
      Button buttonAddToCart = (Button) rootView.findViewById(id);
      if (buttonAddToCart == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.relative_buttons;
      // Kept as a plain View with no cast, because it is passed to the nested binding's bind
      // rather than stored directly.
      View relativeButtons = rootView.findViewById(id);
      if (relativeButtons == null) {
        break missingId;
      }
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      return new CustomiseBottomButtonsBinding((ConstraintLayout) rootView, buttonAddToCart,
          guideline, binding_relativeButtons);
    }
    // id names whichever of the three lookups failed first, for example guideline when the button
    // exists but the guideline does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
