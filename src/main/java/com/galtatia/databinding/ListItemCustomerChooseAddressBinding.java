/*
 * Holds the views of the customer address choice row. The row is a FrameLayout root whose subtree
 * includes a radio button, a delete icon, a type image, title and subtitle texts, two guidelines,
 * a plain view, and separate background and foreground containers. inflate loads
 * list_item_customer_choose_address, attaches it only on request, and hands it to bind, which may
 * also receive a root inflated elsewhere. bind looks up ten required views in order and builds the
 * binding only when all are found; otherwise it throws with the name of the first missing id. The
 * fields are final, so a binding always points at the same views.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galtatia.mealfulwraps.R;

public final class ListItemCustomerChooseAddressBinding {
  /**
   * Among these rows, only this one has a FrameLayout root. The cast in bind fails with
   * ClassCastException if the layout root is any other type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonCheckbox;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout viewBackground;

  /**
   * Held as a plain View, so any view class with id view_down satisfies bind.
   */
  @NonNull
  public final View viewDown;

  @NonNull
  public final ConstraintLayout viewForeground;

  /**
   * The constructor is private and does no checks of its own. bind has already confirmed that
   * every argument is non-null before calling it.
   */
  private ListItemCustomerChooseAddressBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton buttonCheckbox, @NonNull ImageView deleteIcon,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageType, @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull RelativeLayout viewBackground, @NonNull View viewDown,
      @NonNull ConstraintLayout viewForeground) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.deleteIcon = deleteIcon;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageType = imageType;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewBackground = viewBackground;
    this.viewDown = viewDown;
    this.viewForeground = viewForeground;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomerChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an inflate with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomerChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching is done
    // separately below.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_customer_choose_address, parent,
        false);
    // Requires a non-null parent when true, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomerChooseAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_checkbox;
      // If the id is found on a view that is not an AppCompatRadioButton, the cast throws
      // ClassCastException rather than reaching the named error.
      AppCompatRadioButton buttonCheckbox = (AppCompatRadioButton) rootView.findViewById(id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      // Apart from button_checkbox and text_title, these ids come from com.galtatia.R. Each must
      // resolve to an id present in the inflated layout.
      id = com.galtatia.R.id.delete_icon;
      ImageView deleteIcon = (ImageView) rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = com.galtatia.R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = com.galtatia.R.id.guideline_start;
      Guideline guidelineStart = (Guideline) rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_type;
      ImageView imageType = (ImageView) rootView.findViewById(id);
      if (imageType == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_subtitle;
      TextView textSubtitle = (TextView) rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = com.galtatia.R.id.view_background;
      RelativeLayout viewBackground = (RelativeLayout) rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      id = com.galtatia.R.id.view_down;
      // No cast is needed here, because the field type is View.
      View viewDown = rootView.findViewById(id);
      if (viewDown == null) {
        break missingId;
      }

      id = com.galtatia.R.id.view_foreground;
      ConstraintLayout viewForeground = (ConstraintLayout) rootView.findViewById(id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed. The FrameLayout cast applies to rootView itself,
      // not to a child.
      return new ListItemCustomerChooseAddressBinding((FrameLayout) rootView, buttonCheckbox,
          deleteIcon, guidelineEnd, guidelineStart, imageType, textSubtitle, textTitle,
          viewBackground, viewDown, viewForeground);
    }
    // For example, if delete_icon and guideline_end exist but guideline_start does not, id holds
    // com.galtatia.R.id.guideline_start, and image_type and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
