/*
 * Holds typed references to the views of the cart product row layout, including nested bindings
 * for the free-item section and the add/remove buttons. inflate builds list_item_product_cart and
 * passes its root to bind, which looks up each required child by ID in a fixed order. bind builds
 * an instance only when every child is found; the first absent one makes it throw, naming that ID.
 * The root must be a FrameLayout, since bind casts it to one when building the instance.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ListItemProductCartBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView imageNonveg;

  @NonNull
  public final ImageView imageVeg;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layoutErrorMessage;

  /**
   * A nested binding: bind passes the layout_freebie_item view to LayoutCartFreeItemBinding.bind
   * and keeps the result, so the free item's children are reached through this object.
   */
  @NonNull
  public final LayoutCartFreeItemBinding layoutFreebieItem;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final RelativeLayout rlCustomize;

  /**
   * Typed as plain View because bind keeps the found view without a cast, so any view type under
   * this ID is accepted.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final TextView textCutomize;

  @NonNull
  public final CustomTextView textDescription;

  @NonNull
  public final TextView textErrorMessage;

  @NonNull
  public final TextView textMarkedPrice;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textType;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Only stores the references, in the order bind passes them; the null checks all happen in bind.
   */
  private ListItemProductCartBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView imageNonveg, @NonNull ImageView imageVeg,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layoutErrorMessage,
      @NonNull LayoutCartFreeItemBinding layoutFreebieItem,
      @NonNull LinearLayout linearSelector, @NonNull LinearLayout linearTitle,
      @NonNull LayoutAddRemoveButtonsBinding relativeButtons,
      @NonNull RelativeLayout rlCustomize, @NonNull View spacer, @NonNull TextView textCutomize,
      @NonNull CustomTextView textDescription, @NonNull TextView textErrorMessage,
      @NonNull TextView textMarkedPrice, @NonNull CustomTextView textName,
      @NonNull TextView textPrice, @NonNull TextView textType,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.imageNonveg = imageNonveg;
    this.imageVeg = imageVeg;
    this.layout1 = layout1;
    this.layoutErrorMessage = layoutErrorMessage;
    this.layoutFreebieItem = layoutFreebieItem;
    this.linearSelector = linearSelector;
    this.linearTitle = linearTitle;
    this.relativeButtons = relativeButtons;
    this.rlCustomize = rlCustomize;
    this.spacer = spacer;
    this.textCutomize = textCutomize;
    this.textDescription = textDescription;
    this.textErrorMessage = textErrorMessage;
    this.textMarkedPrice = textMarkedPrice;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textType = textType;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  /**
   * Returns the outermost FrameLayout, the view to add to a parent when inflate did not attach it.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ListItemProductCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, because attaching would make it return the parent
   * rather than the new root that bind needs; when attachToParent is true the root is added by
   * hand. parent must then be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ListItemProductCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_product_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductCartBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still set to the ID just searched,
    // skipping the return so the error path below can name it. For example, a missing rl_customize
    // leaves id as R.id.rl_customize.
    missingId: {
      // A view of the wrong type under any ID here fails its cast with ClassCastException before
      // the null check can report it.
      id = R.id.delete_icon;
      ImageView deleteIcon = (ImageView) rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.image_nonveg;
      ImageView imageNonveg = (ImageView) rootView.findViewById(id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = R.id.image_veg;
      ImageView imageVeg = (ImageView) rootView.findViewById(id);
      if (imageVeg == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = (LinearLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_error_message;
      LinearLayout layoutErrorMessage = (LinearLayout) rootView.findViewById(id);
      if (layoutErrorMessage == null) {
        break missingId;
      }

      id = R.id.layout_freebie_item;
      View layoutFreebieItem = rootView.findViewById(id);
      if (layoutFreebieItem == null) {
        break missingId;
      }
      // The found view is checked only for null; the nested binding built from it is what gets
      // stored.
      LayoutCartFreeItemBinding binding_layoutFreebieItem = LayoutCartFreeItemBinding.bind(layoutFreebieItem);

      // This ID comes from com.galtatia.mealfulwraps.R by full name, while the others use the
      // imported com.galtatia.R.
      id = com.galtatia.mealfulwraps.R.id.linear_selector;
      LinearLayout linearSelector = (LinearLayout) rootView.findViewById(id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = (LinearLayout) rootView.findViewById(id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.relative_buttons;
      View relativeButtons = rootView.findViewById(id);
      if (relativeButtons == null) {
        break missingId;
      }
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      id = R.id.rl_customize;
      RelativeLayout rlCustomize = (RelativeLayout) rootView.findViewById(id);
      if (rlCustomize == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text_cutomize;
      TextView textCutomize = (TextView) rootView.findViewById(id);
      if (textCutomize == null) {
        break missingId;
      }

      id = R.id.text_description;
      CustomTextView textDescription = (CustomTextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_error_message;
      TextView textErrorMessage = (TextView) rootView.findViewById(id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_marked_price;
      TextView textMarkedPrice = (TextView) rootView.findViewById(id);
      if (textMarkedPrice == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = (CustomTextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = (TextView) rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = (TextView) rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = (RelativeLayout) rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = (RelativeLayout) rootView.findViewById(id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root is cast to FrameLayout here, so a root
      // of another type fails at this point with ClassCastException.
      return new ListItemProductCartBinding((FrameLayout) rootView, deleteIcon, imageNonveg,
          imageVeg, layout1, layoutErrorMessage, binding_layoutFreebieItem, linearSelector,
          linearTitle, binding_relativeButtons, rlCustomize, spacer, textCutomize, textDescription,
          textErrorMessage, textMarkedPrice, textName, textPrice, textType, viewBackground,
          viewForeground);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the message, and
    // the absence is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
