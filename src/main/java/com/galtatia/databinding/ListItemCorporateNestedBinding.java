/*
 * Gives typed access to the nested corporate row, a ConstraintLayout with an image and an address
 * text. inflate builds the view tree, attaches it only on request, then delegates to bind. bind
 * can also be called on a view that was inflated elsewhere. Both children are required, and the
 * first one not found ends the lookup with an exception naming it.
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

public final class ListItemCorporateNestedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgloc;

  @NonNull
  public final TextView textCorporateAddress;

  private ListItemCorporateNestedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgloc, @NonNull TextView textCorporateAddress) {
    this.rootView = rootView;
    this.imgloc = imgloc;
    this.textCorporateAddress = textCorporateAddress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCorporateNestedBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCorporateNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_corporate_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCorporateNestedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgloc;
      // If a view has this id but is of another class, the cast throws ClassCastException here
      // instead of reaching the missing-view error.
      ImageView imgloc = (ImageView) rootView.findViewById(id);
      if (imgloc == null) {
        break missingId;
      }

      id = R.id.text_corporate_address;
      TextView textCorporateAddress = (TextView) rootView.findViewById(id);
      if (textCorporateAddress == null) {
        break missingId;
      }

      return new ListItemCorporateNestedBinding((ConstraintLayout) rootView, imgloc,
          textCorporateAddress);
    }
    // For example, with imgloc present and text_corporate_address absent, id holds
    // R.id.text_corporate_address, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
