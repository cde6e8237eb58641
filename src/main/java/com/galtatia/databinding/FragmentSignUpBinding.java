/*
 * Gives typed access to ten views of the fragment_sign_up layout, whose root is a
 * ConstraintLayout. Each inflate overload inflates the layout and hands its root to bind. bind
 * looks up every view in turn and calls the private constructor only when all of them are present,
 * otherwise it throws a NullPointerException naming the first missing one. Several ids here also
 * appear in the sign-in binding, but each binding searches only its own root, so the same id names
 * resolve to separate views.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.CustomEditText;

public final class FragmentSignUpBinding {
  /**
   * Private root returned by getRoot. bind's cast requires it to be a ConstraintLayout.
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
  public final CustomTextView customerDetail;

  @NonNull
  public final CustomEditText editEmail;

  @NonNull
  public final CustomEditText editPassword;

  @NonNull
  public final CustomEditText editPhoneName;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView txtWelcome;

  /**
   * Called only from bind, once every lookup has returned non-null, so the public fields are never
   * null.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bgLogin,
      @NonNull Button buttonContinue, @NonNull ImageView close,
      @NonNull CustomTextView customerDetail, @NonNull CustomEditText editEmail,
      @NonNull CustomEditText editPassword, @NonNull CustomEditText editPhoneName,
      @NonNull ImageView loginImage, @NonNull Guideline topGuideline,
      @NonNull CustomTextView txtWelcome) {
    this.rootView = rootView;
    this.bgLogin = bgLogin;
    this.buttonContinue = buttonContinue;
    this.close = close;
    this.customerDetail = customerDetail;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.editPhoneName = editPhoneName;
    this.loginImage = loginImage;
    this.topGuideline = topGuideline;
    this.txtWelcome = txtWelcome;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value equal to the layout root, which is what bind
    // needs, while a given parent still provides layout params. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run top to bottom, and the first null one breaks out with id still set to it. For
   * example, if edit_password is missing, the five earlier views are found, id becomes
   * R.id.edit_password, and the exception names it. edit_phone_name and the ids after it are never
   * looked up.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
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

      id = R.id.customer_detail;
      CustomTextView customerDetail = rootView.findViewById(id);
      if (customerDetail == null) {
        break missingId;
      }

      id = R.id.edit_email;
      CustomEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      CustomEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone_name;
      CustomEditText editPhoneName = rootView.findViewById(id);
      if (editPhoneName == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = rootView.findViewById(id);
      if (loginImage == null) {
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

      // Reached only when all ten lookups succeeded.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, bgLogin, buttonContinue, close,
          customerDetail, editEmail, editPassword, editPhoneName, loginImage, topGuideline,
          txtWelcome);
    }
    // Only reached after a break. The numeric id is converted into its resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
