/*
 * Gives typed access to ten views of the fragment_sign_in layout, whose root is a
 * ConstraintLayout. Each inflate overload inflates the layout and passes its root to bind. bind
 * finds each view by id in the same order the fields are declared, and builds the instance only
 * when all ten exist. The first missing view ends the lookup with a NullPointerException that
 * carries its resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.CustomEditText;

public final class FragmentSignInBinding {
  /**
   * Private root, exposed through getRoot. bind casts the view it is given to ConstraintLayout, so
   * callers must pass the layout's top view and not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CustomEditText editPhoneNumber;

  @NonNull
  public final RelativeLayout loginGoogle;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final RelativeLayout loginTruecaller;

  @NonNull
  public final CustomTextView termsAndConditions;

  /**
   * A Guideline only helps position other views and draws nothing, yet it is still required. bind
   * fails if the layout has no top_guideline.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView txtWelcome;

  /**
   * Only bind calls this, after checking all ten references, so none of the public fields can be
   * null.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bgLogin,
      @NonNull Button buttonContinue, @NonNull ImageView close,
      @NonNull CustomEditText editPhoneNumber, @NonNull RelativeLayout loginGoogle,
      @NonNull ImageView loginImage, @NonNull RelativeLayout loginTruecaller,
      @NonNull CustomTextView termsAndConditions, @NonNull Guideline topGuideline,
      @NonNull CustomTextView txtWelcome) {
    this.rootView = rootView;
    this.bgLogin = bgLogin;
    this.buttonContinue = buttonContinue;
    this.close = close;
    this.editPhoneNumber = editPhoneNumber;
    this.loginGoogle = loginGoogle;
    this.loginImage = loginImage;
    this.loginTruecaller = loginTruecaller;
    this.termsAndConditions = termsAndConditions;
    this.topGuideline = topGuideline;
    this.txtWelcome = txtWelcome;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false even when attaching, so inflate returns the layout root that bind expects
    // rather than the parent. A parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A break leaves id set to the lookup that failed. For example, with edit_phone_number missing,
   * bg_login, button_continue and close are found, id becomes R.id.edit_phone_number, and that
   * name is reported. login_google and the ids after it are never checked.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bg_login;
      LinearLayout bgLogin = rootView.findViewById(id);
      if (bgLogin == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      CustomEditText editPhoneNumber = rootView.findViewById(id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_google;
      RelativeLayout loginGoogle = rootView.findViewById(id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = rootView.findViewById(id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_truecaller;
      RelativeLayout loginTruecaller = rootView.findViewById(id);
      if (loginTruecaller == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      CustomTextView termsAndConditions = rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.txt_welcome;
      CustomTextView txtWelcome = rootView.findViewById(id);
      if (txtWelcome == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new FragmentSignInBinding((ConstraintLayout) rootView, bgLogin, buttonContinue, close,
          editPhoneNumber, loginGoogle, loginImage, loginTruecaller, termsAndConditions,
          topGuideline, txtWelcome);
    }
    // Reached only through a break. getResourceName converts the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
