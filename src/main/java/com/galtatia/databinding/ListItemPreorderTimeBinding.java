/*
 * Binds the preorder-time list item layout, rooted at a RelativeLayout, to four child views: a
 * radio button, a details container, a time label and a separator. inflate builds the view tree
 * and calls bind. bind either returns the complete binding or throws naming the first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.galtatia.mealfulwraps.R;

public final class ListItemPreorderTimeBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonCheckbox;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final TextView textTime;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  private ListItemPreorderTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton buttonCheckbox, @NonNull LinearLayout linearDetails,
      @NonNull TextView textTime, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.linearDetails = linearDetails;
    this.textTime = textTime;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPreorderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPreorderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item root; the parent, if any, only supplies
    // layout parameters.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_preorder_time, parent, false);
    // Attaching by hand requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPreorderTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null from any of the four lookups breaks out with id holding that lookup's id; the error
    // path after the block uses it.
    missingId: {
      id = R.id.button_checkbox;
      AppCompatRadioButton buttonCheckbox = rootView.findViewById(id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = com.galtatia.R.id.linear_details;
      LinearLayout linearDetails = rootView.findViewById(id);
      if (linearDetails == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = com.galtatia.R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // All four views exist at this point; the cast throws a ClassCastException if the root is
      // not a RelativeLayout.
      return new ListItemPreorderTimeBinding((RelativeLayout) rootView, buttonCheckbox,
          linearDetails, textTime, viewSeparator);
    }
    // Resolves the failing id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
