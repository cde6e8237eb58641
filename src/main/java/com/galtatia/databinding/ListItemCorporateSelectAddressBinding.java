/*
 * Wraps the corporate address selection row: a ConstraintLayout root with a selection button, two
 * guidelines and two address texts. inflate loads list_item_corporate_select_address from
 * com.galtatia.R, attaches it only on request, and passes it to bind. bind checks the five
 * children in a set order and builds the binding when all of them exist. Otherwise it throws with
 * the first id not found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galtatia.mealfulwraps.R;

/**
 * Only bind calls the private constructor, so each instance has all five child references set and
 * non-null.
 */
public final class ListItemCorporateSelectAddressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCheckbox;

  /**
   * The guidelines are looked up and held like any other child, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView textCorporateAddress;

  @NonNull
  public final TextView textOutsideAreaAddress;

  private ListItemCorporateSelectAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCheckbox, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView textCorporateAddress,
      @NonNull TextView textOutsideAreaAddress) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.textCorporateAddress = textCorporateAddress;
    this.textOutsideAreaAddress = textOutsideAreaAddress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCorporateSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCorporateSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the layout params. Adding the view
    // happens on the lines below.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_corporate_select_address, parent,
        false);
    // A true flag needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCorporateSelectAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // buttonCheckbox is typed as a plain Button here, so the view with this id must be a Button
      // or a subclass of it.
      id = R.id.button_checkbox;
      Button buttonCheckbox = (Button) rootView.findViewById(id);
      if (buttonCheckbox == null) {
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

      // These ids come from com.galtatia.R, while button_checkbox uses the imported R. Each must
      // match an id in the inflated layout.
      id = com.galtatia.R.id.text_corporate_address;
      TextView textCorporateAddress = (TextView) rootView.findViewById(id);
      if (textCorporateAddress == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_outside_area_address;
      TextView textOutsideAreaAddress = (TextView) rootView.findViewById(id);
      if (textOutsideAreaAddress == null) {
        break missingId;
      }

      // The binding is built only after all five lookups succeed. Casting rootView requires the
      // root to be a ConstraintLayout.
      return new ListItemCorporateSelectAddressBinding((ConstraintLayout) rootView, buttonCheckbox,
          guidelineEnd, guidelineStart, textCorporateAddress, textOutsideAreaAddress);
    }
    // For example, if guideline_end is absent, the block is left with id equal to
    // com.galtatia.R.id.guideline_end, and guideline_start and the later views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
