/*
 * Holds the views of the dialog_social_share layout so callers reach them through typed fields
 * instead of repeated lookups. inflate creates the tree and hands it to bind. bind finds twelve
 * child views by id, casts each to its field's class and passes them with the root to the private
 * constructor. Any missing id makes bind throw rather than return a partly filled binding, so
 * every field of a returned instance is non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class DialogSocialShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed Button, so bind's cast rejects a plain TextView at button_cancel even though Button is
   * itself a TextView; the same holds for the other three buttons.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonFacebook;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonTwitter;

  @NonNull
  public final ImageView imageReviewPost;

  @NonNull
  public final LinearLayout linearFacebook;

  @NonNull
  public final LinearLayout linearTwitter;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textFacebook;

  @NonNull
  public final TextView textNoCheckbox;

  /**
   * The only editable field here; bind casts its view to EditText, so a plain TextView at
   * text_post fails with ClassCastException.
   */
  @NonNull
  public final EditText textPost;

  @NonNull
  public final TextView textTwitter;

  private DialogSocialShareBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonFacebook, @NonNull Button buttonOk, @NonNull Button buttonTwitter,
      @NonNull ImageView imageReviewPost, @NonNull LinearLayout linearFacebook,
      @NonNull LinearLayout linearTwitter, @NonNull TextView textError,
      @NonNull TextView textFacebook, @NonNull TextView textNoCheckbox, @NonNull EditText textPost,
      @NonNull TextView textTwitter) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonFacebook = buttonFacebook;
    this.buttonOk = buttonOk;
    this.buttonTwitter = buttonTwitter;
    this.imageReviewPost = imageReviewPost;
    this.linearFacebook = linearFacebook;
    this.linearTwitter = linearTwitter;
    this.textError = textError;
    this.textFacebook = textFacebook;
    this.textNoCheckbox = textNoCheckbox;
    this.textPost = textPost;
    this.textTwitter = textTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocialShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; the root's XML layout
    // parameters are dropped because the inflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocialShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; attaching is done afterwards by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_social_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocialShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twelve lookups in alphabetical order of id; the first null breaks out with id still set to
    // that id, so later views are never searched. Example: with text_error and text_post both
    // absent, the exception names text_error.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = (Button) rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_facebook;
      Button buttonFacebook = (Button) rootView.findViewById(id);
      if (buttonFacebook == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = (Button) rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_twitter;
      Button buttonTwitter = (Button) rootView.findViewById(id);
      if (buttonTwitter == null) {
        break missingId;
      }

      id = R.id.image_review_post;
      ImageView imageReviewPost = (ImageView) rootView.findViewById(id);
      if (imageReviewPost == null) {
        break missingId;
      }

      id = R.id.linear_facebook;
      LinearLayout linearFacebook = (LinearLayout) rootView.findViewById(id);
      if (linearFacebook == null) {
        break missingId;
      }

      id = R.id.linear_twitter;
      LinearLayout linearTwitter = (LinearLayout) rootView.findViewById(id);
      if (linearTwitter == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = (TextView) rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_facebook;
      TextView textFacebook = (TextView) rootView.findViewById(id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.text_no_checkbox;
      TextView textNoCheckbox = (TextView) rootView.findViewById(id);
      if (textNoCheckbox == null) {
        break missingId;
      }

      id = R.id.text_post;
      EditText textPost = (EditText) rootView.findViewById(id);
      if (textPost == null) {
        break missingId;
      }

      id = R.id.text_twitter;
      TextView textTwitter = (TextView) rootView.findViewById(id);
      if (textTwitter == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a LinearLayout.
      return new DialogSocialShareBinding((LinearLayout) rootView, buttonCancel, buttonFacebook,
          buttonOk, buttonTwitter, imageReviewPost, linearFacebook, linearTwitter, textError,
          textFacebook, textNoCheckbox, textPost, textTwitter);
    }
    // getResourceName expands the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
