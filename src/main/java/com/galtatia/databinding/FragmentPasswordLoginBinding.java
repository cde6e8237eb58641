/*
 * Binds the password-login screen's layout to typed references. inflate builds the view tree from
 * R.layout.fragment_password_login, optionally adds it to a parent, and passes its root to bind.
 * bind finds nine required views by ID and hands them to the private constructor. Data flows one
 * way, from the inflated hierarchy into final fields, so an instance never changes which views it
 * points to. bind can also be called directly on a tree inflated elsewhere, as long as its root is
 * a ConstraintLayout and every listed ID is present.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentPasswordLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ImageView imageShowPassword;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final CustomTextView textForgotPassword;

  @NonNull
  public final CustomTextView textNavigation;

  /**
   * A Guideline is itself a View in the hierarchy, so it is looked up and null-checked like the
   * other views.
   */
  @NonNull
  public final Guideline topGuideline;

  /**
   * Only bind calls this, and only after every argument has been found, so no field is null on a
   * constructed instance.
   */
  private FragmentPasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout bgLogin,
      @NonNull Button buttonContinue, @NonNull EditText editPassword,
      @NonNull ImageView imageShowPassword, @NonNull ImageView loginImage,
      @NonNull CustomTextView textForgotPassword, @NonNull CustomTextView textNavigation,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bgLogin = bgLogin;
    this.buttonContinue = buttonContinue;
    this.editPassword = editPassword;
    this.imageShowPassword = imageShowPassword;
    this.loginImage = loginImage;
    this.textForgotPassword = textForgotPassword;
    this.textNavigation = textNavigation;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the inflated layout root rather than
    // the parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these IDs, not only one inflated by this class. It throws
   * rather than returning a partial binding.
   */
  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId skips the return below and leaves id set to the lookup that failed. For
    // example, if back_button is found but bg_login is not, id holds R.id.bg_login when control
    // reaches the throw.
    missingId: {
      id = R.id.back_button;
      // findViewById is generic, so a view with this ID but an incompatible class fails the
      // implicit cast with ClassCastException instead of reaching the null check.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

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

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.image_show_password;
      ImageView imageShowPassword = rootView.findViewById(id);
      if (imageShowPassword == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = rootView.findViewById(id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      CustomTextView textForgotPassword = rootView.findViewById(id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_navigation;
      CustomTextView textNavigation = rootView.findViewById(id);
      if (textNavigation == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      return new FragmentPasswordLoginBinding((ConstraintLayout) rootView, backButton, bgLogin,
          buttonContinue, editPassword, imageShowPassword, loginImage, textForgotPassword,
          textNavigation, topGuideline);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/bg_login
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
