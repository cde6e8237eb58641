/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes a LinearLayout and two
 * CustomTextView children as final fields. inflate builds the view tree and passes it to bind.
 * bind looks up each child by id and either constructs the wrapper or throws, naming the first id
 * it did not find. Only bind creates instances.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemCutomiseGroupWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout customisationFields;

  @NonNull
  public final CustomTextView groupDescription;

  @NonNull
  public final CustomTextView groupTitle;

  private ListItemCutomiseGroupWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customisationFields, @NonNull CustomTextView groupDescription,
      @NonNull CustomTextView groupTitle) {
    this.rootView = rootView;
    this.customisationFields = customisationFields;
    this.groupDescription = groupDescription;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCutomiseGroupWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the layout parameters that the root
    // declares in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCutomiseGroupWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done by addView below, so parent only supplies layout
    // params. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.list_item_cutomise_group_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCutomiseGroupWithImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view that was
    // missing.
    missingId: {
      id = R.id.customisation_fields;
      LinearLayout customisationFields = rootView.findViewById(id);
      if (customisationFields == null) {
        break missingId;
      }

      id = R.id.group_description;
      CustomTextView groupDescription = rootView.findViewById(id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_title;
      CustomTextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      return new ListItemCutomiseGroupWithImageBinding((ConstraintLayout) rootView,
          customisationFields, groupDescription, groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
