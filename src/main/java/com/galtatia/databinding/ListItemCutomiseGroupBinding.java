/*
 * Wraps the customisation group row, a ConstraintLayout root with a LinearLayout container and two
 * CustomTextView texts for group title and description. The inflate overloads inflate
 * list_item_cutomise_group and pass it to bind. bind resolves the three children in a set order
 * and either returns the binding or throws naming the first id not found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemCutomiseGroupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is held. Views placed inside it are not fields of this binding.
   */
  @NonNull
  public final LinearLayout customisationFields;

  @NonNull
  public final CustomTextView groupDescription;

  @NonNull
  public final CustomTextView groupTitle;

  private ListItemCutomiseGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customisationFields, @NonNull CustomTextView groupDescription,
      @NonNull CustomTextView groupTitle) {
    this.rootView = rootView;
    this.customisationFields = customisationFields;
    this.groupDescription = groupDescription;
    this.groupTitle = groupTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCutomiseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCutomiseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent only supplies layout params. The view is attached below when requested,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_cutomise_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCutomiseGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.customisation_fields;
      LinearLayout customisationFields = (LinearLayout) rootView.findViewById(id);
      if (customisationFields == null) {
        break missingId;
      }

      id = R.id.group_description;
      // The view must be a CustomTextView; if the id is on another class, the cast throws
      // ClassCastException here.
      CustomTextView groupDescription = (CustomTextView) rootView.findViewById(id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_title;
      CustomTextView groupTitle = (CustomTextView) rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a ConstraintLayout.
      return new ListItemCutomiseGroupBinding((ConstraintLayout) rootView, customisationFields,
          groupDescription, groupTitle);
    }
    // For example, with customisation_fields present and group_description absent, id is
    // R.id.group_description, so group_title is not searched and the message names
    // group_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
