/*
 * Binds the eatclub_savings_strip_for_user_with_pass layout, a ConstraintLayout holding an
 * ImageView and a CustomTextView. bind finds those two children by id and also stores the root as
 * layoutEatclubTopSavingsStripForUserWithPass, so getRoot and that field return the same object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class EatclubSavingsStripForUserWithPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eatclubIcon;

  /**
   * Never looked up by id: bind assigns the root view itself here, so this field is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutEatclubTopSavingsStripForUserWithPass;

  @NonNull
  public final CustomTextView textSavingsMessage;

  private EatclubSavingsStripForUserWithPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eatclubIcon,
      @NonNull ConstraintLayout layoutEatclubTopSavingsStripForUserWithPass,
      @NonNull CustomTextView textSavingsMessage) {
    this.rootView = rootView;
    this.eatclubIcon = eatclubIcon;
    this.layoutEatclubTopSavingsStripForUserWithPass = layoutEatclubTopSavingsStripForUserWithPass;
    this.textSavingsMessage = textSavingsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the ConstraintLayout itself; a true attachToParent
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.eatclub_savings_strip_for_user_with_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EatclubSavingsStripForUserWithPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.eatclub_icon;
      ImageView eatclubIcon = (ImageView) rootView.findViewById(id);
      if (eatclubIcon == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is left at eatclub_icon until the
      // next search sets it.
      ConstraintLayout layoutEatclubTopSavingsStripForUserWithPass = (ConstraintLayout) rootView;

      id = R.id.text_savings_message;
      CustomTextView textSavingsMessage = (CustomTextView) rootView.findViewById(id);
      if (textSavingsMessage == null) {
        break missingId;
      }

      return new EatclubSavingsStripForUserWithPassBinding((ConstraintLayout) rootView, eatclubIcon,
          layoutEatclubTopSavingsStripForUserWithPass, textSavingsMessage);
    }
    // id holds the lookup that came back null, eatclub_icon or text_savings_message, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
