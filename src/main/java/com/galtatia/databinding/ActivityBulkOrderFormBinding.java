/*
 * Binds the bulk order form layout into typed fields. Bind finds seven text inputs, each with a
 * matching TextInputLayout, plus a submit button and an included toolbar. Callers read entered
 * text from the edit fields and set errors or hints on the layouts, with every view resolved once
 * at bind time. The first missing id, in the order bind checks them, ends binding with a
 * NullPointerException.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public final class ActivityBulkOrderFormBinding {
  /**
   * Root of the inflated form; bind searches it and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Inner edit fields; each one has a matching TextInputLayout field below with the same suffix.
   */
  @NonNull
  public final TextInputEditText editCompany;

  @NonNull
  public final TextInputEditText editCount;

  @NonNull
  public final TextInputEditText editDate;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editMobile;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputEditText editVenue;

  /**
   * Outer layouts that wrap the edit fields of the same suffix.
   */
  @NonNull
  public final TextInputLayout layoutEditCompany;

  @NonNull
  public final TextInputLayout layoutEditCount;

  @NonNull
  public final TextInputLayout layoutEditDate;

  @NonNull
  public final TextInputLayout layoutEditEmail;

  @NonNull
  public final TextInputLayout layoutEditMobile;

  @NonNull
  public final TextInputLayout layoutEditName;

  @NonNull
  public final TextInputLayout layoutEditVenue;

  /**
   * Nested binding for the included toolbar, of the same type the bulk order screen uses.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Seven parameters share one type and seven share another, so two swapped arguments would still
   * compile; positions must match this list exactly.
   */
  private ActivityBulkOrderFormBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSubmit, @NonNull TextInputEditText editCompany,
      @NonNull TextInputEditText editCount, @NonNull TextInputEditText editDate,
      @NonNull TextInputEditText editEmail, @NonNull TextInputEditText editMobile,
      @NonNull TextInputEditText editName, @NonNull TextInputEditText editVenue,
      @NonNull TextInputLayout layoutEditCompany, @NonNull TextInputLayout layoutEditCount,
      @NonNull TextInputLayout layoutEditDate, @NonNull TextInputLayout layoutEditEmail,
      @NonNull TextInputLayout layoutEditMobile, @NonNull TextInputLayout layoutEditName,
      @NonNull TextInputLayout layoutEditVenue, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editCompany = editCompany;
    this.editCount = editCount;
    this.editDate = editDate;
    this.editEmail = editEmail;
    this.editMobile = editMobile;
    this.editName = editName;
    this.editVenue = editVenue;
    this.layoutEditCompany = layoutEditCompany;
    this.layoutEditCount = layoutEditCount;
    this.layoutEditDate = layoutEditDate;
    this.layoutEditEmail = layoutEditEmail;
    this.layoutEditMobile = layoutEditMobile;
    this.layoutEditName = layoutEditName;
    this.layoutEditVenue = layoutEditVenue;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkOrderFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkOrderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the form's own root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_bulk_order_form, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkOrderFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so the break reports the view that failed. All seven
      // edit fields are checked before any layout, so if edit_date and layout_edit_company are
      // both missing, edit_date is reported.
      id = R.id.button_submit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_company;
      TextInputEditText editCompany = rootView.findViewById(id);
      if (editCompany == null) {
        break missingId;
      }

      id = R.id.edit_count;
      TextInputEditText editCount = rootView.findViewById(id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.edit_date;
      TextInputEditText editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      TextInputEditText editMobile = rootView.findViewById(id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextInputEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_venue;
      TextInputEditText editVenue = rootView.findViewById(id);
      if (editVenue == null) {
        break missingId;
      }

      // Layouts are looked up separately from their edit fields, so a layout present without its
      // edit field still fails at the earlier edit check.
      id = R.id.layout_edit_company;
      TextInputLayout layoutEditCompany = rootView.findViewById(id);
      if (layoutEditCompany == null) {
        break missingId;
      }

      id = R.id.layout_edit_count;
      TextInputLayout layoutEditCount = rootView.findViewById(id);
      if (layoutEditCount == null) {
        break missingId;
      }

      id = R.id.layout_edit_date;
      TextInputLayout layoutEditDate = rootView.findViewById(id);
      if (layoutEditDate == null) {
        break missingId;
      }

      id = R.id.layout_edit_email;
      TextInputLayout layoutEditEmail = rootView.findViewById(id);
      if (layoutEditEmail == null) {
        break missingId;
      }

      id = R.id.layout_edit_mobile;
      TextInputLayout layoutEditMobile = rootView.findViewById(id);
      if (layoutEditMobile == null) {
        break missingId;
      }

      id = R.id.layout_edit_name;
      TextInputLayout layoutEditName = rootView.findViewById(id);
      if (layoutEditName == null) {
        break missingId;
      }

      id = R.id.layout_edit_venue;
      TextInputLayout layoutEditVenue = rootView.findViewById(id);
      if (layoutEditVenue == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View and handed to the toolbar's own binding, which resolves its
      // children.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // Argument order mirrors the constructor; the cast requires the form root to be a
      // RelativeLayout.
      return new ActivityBulkOrderFormBinding((RelativeLayout) rootView, buttonSubmit, editCompany,
          editCount, editDate, editEmail, editMobile, editName, editVenue, layoutEditCompany,
          layoutEditCount, layoutEditDate, layoutEditEmail, layoutEditMobile, layoutEditName,
          layoutEditVenue, binding_toolBar);
    }
    // The numeric id is turned into its resource name, e.g. "<package>:id/edit_venue", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
