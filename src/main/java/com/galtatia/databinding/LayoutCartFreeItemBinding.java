/*
 * Gives typed access to the twelve child views of the free-item cart row, plus its
 * ConstraintLayout root. Both inflate overloads end in bind, and bind is also the entry point for
 * a view that was inflated elsewhere. bind resolves the children one by one in a fixed order and
 * gives up at the first id it cannot find, so a binding exists only when all twelve are present.
 * Callers read the public final fields directly and never reassign them; getRoot returns the view
 * that bind received.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCartFreeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addRemoveFreebieButton;

  @NonNull
  public final Barrier barrierVegNonVegHamper;

  @NonNull
  public final ImageView freebieImageNonveg;

  @NonNull
  public final ImageView freebieImageVeg;

  @NonNull
  public final LinearLayout freebieLayoutErrorMessage;

  @NonNull
  public final CustomTextView freebieTextErrorMessage;

  @NonNull
  public final ImageView imageGiftHamper;

  @NonNull
  public final View samplingSeparator;

  @NonNull
  public final CustomTextView textFree;

  @NonNull
  public final CustomTextView textFreeItemDescription;

  @NonNull
  public final CustomTextView textFreeItemName;

  @NonNull
  public final CustomTextView textFreeItemPrice;

  /**
   * Private, so an instance can only come from bind, after every argument has passed its null
   * check.
   */
  private LayoutCartFreeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addRemoveFreebieButton,
      @NonNull Barrier barrierVegNonVegHamper, @NonNull ImageView freebieImageNonveg,
      @NonNull ImageView freebieImageVeg, @NonNull LinearLayout freebieLayoutErrorMessage,
      @NonNull CustomTextView freebieTextErrorMessage, @NonNull ImageView imageGiftHamper,
      @NonNull View samplingSeparator, @NonNull CustomTextView textFree,
      @NonNull CustomTextView textFreeItemDescription, @NonNull CustomTextView textFreeItemName,
      @NonNull CustomTextView textFreeItemPrice) {
    this.rootView = rootView;
    this.addRemoveFreebieButton = addRemoveFreebieButton;
    this.barrierVegNonVegHamper = barrierVegNonVegHamper;
    this.freebieImageNonveg = freebieImageNonveg;
    this.freebieImageVeg = freebieImageVeg;
    this.freebieLayoutErrorMessage = freebieLayoutErrorMessage;
    this.freebieTextErrorMessage = freebieTextErrorMessage;
    this.imageGiftHamper = imageGiftHamper;
    this.samplingSeparator = samplingSeparator;
    this.textFree = textFree;
    this.textFreeItemDescription = textFreeItemDescription;
    this.textFreeItemName = textFreeItemName;
    this.textFreeItemPrice = textFreeItemPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root element's layout attributes
    // produce no layout params, and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params match its type; attachToRoot stays false so the
    // view is added, when asked, by the explicit addView. attachToParent true with a null parent
    // throws NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.layout_cart_free_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the caller, and the view has already been added to the
    // parent at that point.
    return bind(root);
  }

  @NonNull
  public static LayoutCartFreeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, which decides which id is reported. If freebie_image_veg is
    // the only absent view, the first three lookups succeed, id equals R.id.freebie_image_veg at
    // the break, and the later nine lookups never run.
    missingId: {
      id = R.id.add_remove_freebie_button;
      // findViewById also checks the root itself, so a root carrying one of these ids would be
      // returned for it.
      CustomTextView addRemoveFreebieButton = rootView.findViewById(id);
      if (addRemoveFreebieButton == null) {
        break missingId;
      }

      id = R.id.barrier_veg_nonVeg_hamper;
      Barrier barrierVegNonVegHamper = rootView.findViewById(id);
      if (barrierVegNonVegHamper == null) {
        break missingId;
      }

      id = R.id.freebie_image_nonveg;
      ImageView freebieImageNonveg = rootView.findViewById(id);
      if (freebieImageNonveg == null) {
        break missingId;
      }

      id = R.id.freebie_image_veg;
      ImageView freebieImageVeg = rootView.findViewById(id);
      if (freebieImageVeg == null) {
        break missingId;
      }

      id = R.id.freebie_layout_error_message;
      LinearLayout freebieLayoutErrorMessage = rootView.findViewById(id);
      if (freebieLayoutErrorMessage == null) {
        break missingId;
      }

      id = R.id.freebie_text_error_message;
      CustomTextView freebieTextErrorMessage = rootView.findViewById(id);
      if (freebieTextErrorMessage == null) {
        break missingId;
      }

      id = R.id.image_gift_hamper;
      ImageView imageGiftHamper = rootView.findViewById(id);
      if (imageGiftHamper == null) {
        break missingId;
      }

      id = R.id.sampling_separator;
      View samplingSeparator = rootView.findViewById(id);
      if (samplingSeparator == null) {
        break missingId;
      }

      id = R.id.text_free;
      CustomTextView textFree = rootView.findViewById(id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.text_free_item_description;
      CustomTextView textFreeItemDescription = rootView.findViewById(id);
      if (textFreeItemDescription == null) {
        break missingId;
      }

      id = R.id.text_free_item_name;
      CustomTextView textFreeItemName = rootView.findViewById(id);
      if (textFreeItemName == null) {
        break missingId;
      }

      id = R.id.text_free_item_price;
      CustomTextView textFreeItemPrice = rootView.findViewById(id);
      if (textFreeItemPrice == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all twelve
      // lookups have passed.
      return new LayoutCartFreeItemBinding((ConstraintLayout) rootView, addRemoveFreebieButton,
          barrierVegNonVegHamper, freebieImageNonveg, freebieImageVeg, freebieLayoutErrorMessage,
          freebieTextErrorMessage, imageGiftHamper, samplingSeparator, textFree,
          textFreeItemDescription, textFreeItemName, textFreeItemPrice);
    }
    // The resource name, not the integer id, goes into the message, which makes a layout mismatch
    // readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
