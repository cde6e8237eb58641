/*
 * Binds the corporate list item, a ConstraintLayout root holding an image and a corporate name
 * text, to typed fields. The inflate overloads inflate list_item_corporate and pass the root to
 * bind. bind finds both children by id and either builds the binding or throws with the first
 * missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;

public final class ListItemCorporateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageWork;

  @NonNull
  public final TextView textCorporateName;

  private ListItemCorporateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageWork,
      @NonNull TextView textCorporateName) {
    this.rootView = rootView;
    this.imageWork = imageWork;
    this.textCorporateName = textCorporateName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCorporateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies only layout params. The view is attached below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_corporate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCorporateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_work;
      ImageView imageWork = (ImageView) rootView.findViewById(id);
      if (imageWork == null) {
        break missingId;
      }

      id = R.id.text_corporate_name;
      TextView textCorporateName = (TextView) rootView.findViewById(id);
      if (textCorporateName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new ListItemCorporateBinding((ConstraintLayout) rootView, imageWork,
          textCorporateName);
    }
    // For example, if image_work is missing, text_corporate_name is never looked up and the
    // message names image_work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
