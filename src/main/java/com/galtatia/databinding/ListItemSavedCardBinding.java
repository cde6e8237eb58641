/*
 * Keeps direct references to the four views of a saved payment card row under a ConstraintLayout
 * root. inflate builds the row from its layout resource and can add it to a parent, then calls
 * bind. bind finds the heading, icon, text and select button in that order and either returns an
 * instance with every field set or throws, naming the first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.mealfulwraps.R;
import com.galtatia.util.CustomTextView;

/**
 * All fields are final and set only by the private constructor, so an instance always refers to
 * the views it was bound to.
 */
public final class ListItemSavedCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView paymentOptionHeading;

  @NonNull
  public final ImageView paymentOptionIcon;

  @NonNull
  public final CustomTextView paymentOptionText;

  @NonNull
  public final ImageView selectButton;

  /**
   * Private, so instances come only from bind after all four views have been found.
   */
  private ListItemSavedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView paymentOptionHeading, @NonNull ImageView paymentOptionIcon,
      @NonNull CustomTextView paymentOptionText, @NonNull ImageView selectButton) {
    this.rootView = rootView;
    this.paymentOptionHeading = paymentOptionHeading;
    this.paymentOptionIcon = paymentOptionIcon;
    this.paymentOptionText = paymentOptionText;
    this.selectButton = selectButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the addView below does the attaching, so the
    // card row itself is bound.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSavedCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it identifies the first missing view; a
    // view of the wrong class throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.payment_option_heading;
      CustomTextView paymentOptionHeading = rootView.findViewById(id);
      if (paymentOptionHeading == null) {
        break missingId;
      }

      id = R.id.payment_option_icon;
      ImageView paymentOptionIcon = rootView.findViewById(id);
      if (paymentOptionIcon == null) {
        break missingId;
      }

      id = R.id.payment_option_text;
      CustomTextView paymentOptionText = rootView.findViewById(id);
      if (paymentOptionText == null) {
        break missingId;
      }

      id = com.galtatia.R.id.select_button;
      ImageView selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new ListItemSavedCardBinding((ConstraintLayout) rootView, paymentOptionHeading,
          paymentOptionIcon, paymentOptionText, selectButton);
    }
    // After a break, getResourceName turns the numeric id into its readable package:type/entry
    // name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
