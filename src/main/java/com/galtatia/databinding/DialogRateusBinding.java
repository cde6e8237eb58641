/*
 * Binds the dialog_rateus layout, a RelativeLayout root with a close control, like and dislike
 * areas, and two title texts. inflate builds the tree and passes its root to bind, which finds the
 * five views in a fixed order. bind returns a holder of final references, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class DialogRateusBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, not Button, so bind's cast requires button_close to be a LinearLayout
   * in the layout.
   */
  @NonNull
  public final LinearLayout buttonClose;

  @NonNull
  public final LinearLayout layoutDislike;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final CustomTextView textTitle1;

  @NonNull
  public final CustomTextView textTitle2;

  private DialogRateusBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonClose,
      @NonNull LinearLayout layoutDislike, @NonNull LinearLayout layoutLike,
      @NonNull CustomTextView textTitle1, @NonNull CustomTextView textTitle2) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.layoutDislike = layoutDislike;
    this.layoutLike = layoutLike;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the dialog root rather than parent because attachToRoot is false. A non-null parent
    // still supplies layout params, and attachToParent true requires one.
    View root = inflater.inflate(R.layout.dialog_rateus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateusBinding bind(@NonNull View rootView) {
    int id;
    // With button_close found but layout_dislike absent, the break leaves id equal to
    // layout_dislike and the message names it. Later lookups are not attempted.
    missingId: {
      id = R.id.button_close;
      LinearLayout buttonClose = (LinearLayout) rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.layout_dislike;
      LinearLayout layoutDislike = (LinearLayout) rootView.findViewById(id);
      if (layoutDislike == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = (LinearLayout) rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.text_title1;
      CustomTextView textTitle1 = (CustomTextView) rootView.findViewById(id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      CustomTextView textTitle2 = (CustomTextView) rootView.findViewById(id);
      if (textTitle2 == null) {
        break missingId;
      }

      return new DialogRateusBinding((RelativeLayout) rootView, buttonClose, layoutDislike,
          layoutLike, textTitle1, textTitle2);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
