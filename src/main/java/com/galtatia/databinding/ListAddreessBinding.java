/*
 * Gives typed access to a list row with edit and delete buttons, a type icon, title and subtitle
 * texts and two guidelines, all under a ConstraintLayout root. inflate builds
 * R.layout.list_addreess and calls bind, which resolves each required child in a fixed order and
 * throws on the first one that is absent. The root also serves as constraintContainer, so that
 * field and getRoot return the same view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ListAddreessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final ConstraintLayout constraintContainer;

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

  /**
   * Stores references that bind has already null-checked. Because the constructor is private, no
   * outside code can create a binding with missing views.
   */
  private ListAddreessBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDelete,
      @NonNull Button buttonEdit, @NonNull ConstraintLayout constraintContainer,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageType, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.constraintContainer = constraintContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageType = imageType;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddreessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is created detached, and its root gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddreessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout params come from parent.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_addreess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddreessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root itself. The cast runs before
      // the guideline lookups, so a root of another type throws ClassCastException here rather
      // than reporting a missing id.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = rootView.findViewById(id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      // This id comes from com.galtatia.mealfulwraps.R while the others use com.galtatia.R. The lookup
      // finds the view only if the inflated layout carries that same id value.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ListAddreessBinding((ConstraintLayout) rootView, buttonDelete, buttonEdit,
          constraintContainer, guidelineEnd, guidelineStart, imageType, textSubtitle, textTitle);
    }
    // This line is reached only through a break, so id holds the value that failed. For example,
    // if image_type is absent, the message names image_type even though the buttons and guidelines
    // before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
