/*
 * Binds the listitem_savedcards layout: one Button, ten ImageViews, a LinearLayout, two
 * RelativeLayouts and two TextViews under a RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind looks up all sixteen children in a fixed order and stops at the first
 * one that is absent. A complete set goes to the private constructor, so a built binding has no
 * null fields. A missing child raises a NullPointerException whose message is the resource name of
 * its ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

/**
 * The fields are final and set once by bind. They keep pointing at the same view objects even if
 * the tree is changed later.
 */
public final class ListitemSavedcardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonEdit;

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
  public final ImageView imageSodexo;

  @NonNull
  public final ImageView imageVisa;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout relativeDelete;

  @NonNull
  public final RelativeLayout relativeSelector;

  @NonNull
  public final TextView textCardholder;

  @NonNull
  public final TextView textTitle;

  /**
   * There are ten consecutive ImageView parameters, so any reordering here or in bind's final call
   * still compiles but would assign images to the wrong fields.
   */
  private ListitemSavedcardsBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonEdit,
      @NonNull ImageView imageAmex, @NonNull ImageView imageDiners,
      @NonNull ImageView imageDiscover, @NonNull ImageView imageDummy, @NonNull ImageView imageJcb,
      @NonNull ImageView imageMaestro, @NonNull ImageView imageMaster,
      @NonNull ImageView imageRupay, @NonNull ImageView imageSodexo, @NonNull ImageView imageVisa,
      @NonNull LinearLayout layout1, @NonNull RelativeLayout relativeDelete,
      @NonNull RelativeLayout relativeSelector, @NonNull TextView textCardholder,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.imageAmex = imageAmex;
    this.imageDiners = imageDiners;
    this.imageDiscover = imageDiscover;
    this.imageDummy = imageDummy;
    this.imageJcb = imageJcb;
    this.imageMaestro = imageMaestro;
    this.imageMaster = imageMaster;
    this.imageRupay = imageRupay;
    this.imageSodexo = imageSodexo;
    this.imageVisa = imageVisa;
    this.layout1 = layout1;
    this.relativeDelete = relativeDelete;
    this.relativeSelector = relativeSelector;
    this.textCardholder = textCardholder;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSavedcardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSavedcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.listitem_savedcards, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSavedcardsBinding bind(@NonNull View rootView) {
    // Set before each of the sixteen lookups, so after a break it names the first view that was
    // not found.
    int id;
    // Any break out of this labeled block skips the constructor and reaches the throw at the end.
    missingId: {
      id = R.id.button_edit;
      // The cast throws ClassCastException if the view with this ID is not a Button, which is a
      // different failure from the missing-view error.
      Button buttonEdit = (Button) rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      // Most image IDs and text_title resolve through com.galtatia.mealfulwraps.R. button_edit,
      // image_sodexo and the layout and text IDs use com.galtatia.R. Each must resolve to a view
      // within this layout.
      id = com.galtatia.mealfulwraps.R.id.image_amex;
      ImageView imageAmex = (ImageView) rootView.findViewById(id);
      if (imageAmex == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_diners;
      ImageView imageDiners = (ImageView) rootView.findViewById(id);
      if (imageDiners == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_discover;
      ImageView imageDiscover = (ImageView) rootView.findViewById(id);
      if (imageDiscover == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_dummy;
      ImageView imageDummy = (ImageView) rootView.findViewById(id);
      if (imageDummy == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_jcb;
      ImageView imageJcb = (ImageView) rootView.findViewById(id);
      if (imageJcb == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_maestro;
      ImageView imageMaestro = (ImageView) rootView.findViewById(id);
      if (imageMaestro == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_master;
      ImageView imageMaster = (ImageView) rootView.findViewById(id);
      if (imageMaster == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_rupay;
      ImageView imageRupay = (ImageView) rootView.findViewById(id);
      if (imageRupay == null) {
        break missingId;
      }

      // image_sodexo comes from com.galtatia.R, unlike the image lookups around it.
      id = R.id.image_sodexo;
      ImageView imageSodexo = (ImageView) rootView.findViewById(id);
      if (imageSodexo == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_visa;
      ImageView imageVisa = (ImageView) rootView.findViewById(id);
      if (imageVisa == null) {
        break missingId;
      }

      // Here layout1 is a LinearLayout. The cast fails with ClassCastException if the view
      // carrying this ID is another type.
      id = R.id.layout1;
      LinearLayout layout1 = (LinearLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.relative_delete;
      RelativeLayout relativeDelete = (RelativeLayout) rootView.findViewById(id);
      if (relativeDelete == null) {
        break missingId;
      }

      id = R.id.relative_selector;
      RelativeLayout relativeSelector = (RelativeLayout) rootView.findViewById(id);
      if (relativeSelector == null) {
        break missingId;
      }

      // Like the other lookups, findViewById searches the root and its descendants and returns the
      // first match.
      id = R.id.text_cardholder;
      TextView textCardholder = (TextView) rootView.findViewById(id);
      if (textCardholder == null) {
        break missingId;
      }

      // Last lookup, so text_title is reported only if every earlier child was found.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters one for one. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ListitemSavedcardsBinding((RelativeLayout) rootView, buttonEdit, imageAmex,
          imageDiners, imageDiscover, imageDummy, imageJcb, imageMaestro, imageMaster, imageRupay,
          imageSodexo, imageVisa, layout1, relativeDelete, relativeSelector, textCardholder,
          textTitle);
    }
    // Reached only through a break. id holds the failing ID, which becomes its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
