/*
 * Wraps the view tree of list_item_citrus_card in an object whose final fields hold fourteen child
 * views: a button, an edit field, nine image views, a relative layout, a plain view and a text
 * view. Both inflate overloads end in bind, which looks the children up in a fixed order. The
 * private constructor is called only when every lookup returns a view. The first missing child
 * stops the search and raises a NullPointerException naming its resource, so callers get either a
 * fully populated binding or none.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.mealfulwraps.R;

public final class ListItemCitrusCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout only after all fourteen lookups have
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCheckbox;

  @NonNull
  public final EditText editCvv;

  @NonNull
  public final ImageView imageAmex;

  @NonNull
  public final ImageView imageDiners;

  @NonNull
  public final ImageView imageDiscover;

  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final ImageView imageJcb;

  @NonNull
  public final ImageView imageMaestro;

  @NonNull
  public final ImageView imageMaster;

  @NonNull
  public final ImageView imageRupay;

  @NonNull
  public final ImageView imageVisa;

  @NonNull
  public final RelativeLayout relativeSelector;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final TextView textTitle;

  private ListItemCitrusCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCheckbox, @NonNull EditText editCvv, @NonNull ImageView imageAmex,
      @NonNull ImageView imageDiners, @NonNull ImageView imageDiscover,
      @NonNull ImageView imageDummy, @NonNull ImageView imageJcb, @NonNull ImageView imageMaestro,
      @NonNull ImageView imageMaster, @NonNull ImageView imageRupay, @NonNull ImageView imageVisa,
      @NonNull RelativeLayout relativeSelector, @NonNull View spacer, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.editCvv = editCvv;
    this.imageAmex = imageAmex;
    this.imageDiners = imageDiners;
    this.imageDiscover = imageDiscover;
    this.imageDummy = imageDummy;
    this.imageJcb = imageJcb;
    this.imageMaestro = imageMaestro;
    this.imageMaster = imageMaster;
    this.imageRupay = imageRupay;
    this.imageVisa = imageVisa;
    this.relativeSelector = relativeSelector;
    this.spacer = spacer;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCitrusCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCitrusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.galtatia.R, while most view IDs in bind() come from the imported
    // com.galtatia.mealfulwraps.R; the inflater never attaches, so bind() receives the layout root.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_citrus_card, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCitrusCardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the throw below, keeping id at the ID that
    // failed. If the button, edit field and nine image lookups succeed but relative_selector is
    // absent, id equals com.galtatia.R.id.relative_selector and the message names that resource.
    missingId: {
      id = R.id.button_checkbox;
      // findViewById returns a generic type, so a view of the wrong class under this ID fails with
      // ClassCastException at this assignment rather than at the null check.
      Button buttonCheckbox = rootView.findViewById(id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.edit_cvv;
      EditText editCvv = rootView.findViewById(id);
      if (editCvv == null) {
        break missingId;
      }

      id = R.id.image_amex;
      ImageView imageAmex = rootView.findViewById(id);
      if (imageAmex == null) {
        break missingId;
      }

      id = R.id.image_diners;
      ImageView imageDiners = rootView.findViewById(id);
      if (imageDiners == null) {
        break missingId;
      }

      id = R.id.image_discover;
      ImageView imageDiscover = rootView.findViewById(id);
      if (imageDiscover == null) {
        break missingId;
      }

      id = R.id.image_dummy;
      ImageView imageDummy = rootView.findViewById(id);
      if (imageDummy == null) {
        break missingId;
      }

      id = R.id.image_jcb;
      ImageView imageJcb = rootView.findViewById(id);
      if (imageJcb == null) {
        break missingId;
      }

      id = R.id.image_maestro;
      ImageView imageMaestro = rootView.findViewById(id);
      if (imageMaestro == null) {
        break missingId;
      }

      id = R.id.image_master;
      ImageView imageMaster = rootView.findViewById(id);
      if (imageMaster == null) {
        break missingId;
      }

      id = R.id.image_rupay;
      ImageView imageRupay = rootView.findViewById(id);
      if (imageRupay == null) {
        break missingId;
      }

      id = R.id.image_visa;
      ImageView imageVisa = rootView.findViewById(id);
      if (imageVisa == null) {
        break missingId;
      }

      // relative_selector and spacer are resolved through com.galtatia.R, unlike the other IDs here.
      id = com.galtatia.R.id.relative_selector;
      RelativeLayout relativeSelector = rootView.findViewById(id);
      if (relativeSelector == null) {
        break missingId;
      }

      id = com.galtatia.R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups above and the constructor parameters.
      // Swapping two arguments of the same type, such as two ImageViews, would still compile but
      // bind the wrong views.
      return new ListItemCitrusCardBinding((RelativeLayout) rootView, buttonCheckbox, editCvv,
          imageAmex, imageDiners, imageDiscover, imageDummy, imageJcb, imageMaestro, imageMaster,
          imageRupay, imageVisa, relativeSelector, spacer, textTitle);
    }
    // getResourceName resolves the numeric ID to its full package:type/name form for the message,
    // and throws Resources.NotFoundException itself if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
