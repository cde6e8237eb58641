/*
 * Wraps the forgot-password layout rooted in a CoordinatorLayout and exposes four EditTexts, six
 * TextViews, five plain Views, a ProgressBar, two LinearLayouts, two RelativeLayouts and two
 * nested bindings, one for the no-network panel and one for the toolbar. inflate builds the view
 * tree and always delegates to bind. bind resolves every child by ID in a fixed order and either
 * returns a fully populated instance or throws naming the first ID it could not find. getRoot and
 * coordinateLayout return the same root object, while rlLayout is a separate child found by ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galtatia.R;

public final class ActivityForgotpasswordBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, assigned from the cast root in bind, so the root is
   * reachable both under this field name and through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final EditText editConfirm;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editNewpass;

  @NonNull
  public final EditText editVerificationcode;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutFields;

  /**
   * Binding for the included no-network layout, built from the view found at layout_nonetwork; the
   * views inside that layout are reached through this object.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final ProgressBar progressCode;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView textErrorEmail;

  @NonNull
  public final TextView textErrorNewPass;

  @NonNull
  public final TextView textErrorReNewPass;

  @NonNull
  public final TextView textErrorVerify;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textMsg1;

  /**
   * Its type is ToolbarWithButtonAndTextBinding, unlike the FAQ and filter screens, which use
   * ToolbarWithBackButtonBinding, so the toolBar ID in this layout must point at a view that this
   * other binding class can bind.
   */
  @NonNull
  public final ToolbarWithButtonAndTextBinding toolBar;

  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewNewPass;

  @NonNull
  public final View viewReNewPass;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewVerify;

  private ActivityForgotpasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull EditText editConfirm,
      @NonNull EditText editEmail, @NonNull EditText editNewpass,
      @NonNull EditText editVerificationcode, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutFields, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull ProgressBar progressCode, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlLayout, @NonNull TextView textErrorEmail,
      @NonNull TextView textErrorNewPass, @NonNull TextView textErrorReNewPass,
      @NonNull TextView textErrorVerify, @NonNull TextView textMsg, @NonNull TextView textMsg1,
      @NonNull ToolbarWithButtonAndTextBinding toolBar, @NonNull View viewEmail,
      @NonNull View viewNewPass, @NonNull View viewReNewPass, @NonNull View viewSeparator,
      @NonNull View viewVerify) {
    this.rootView = rootView;
    this.coordinateLayout = coordinateLayout;
    this.editConfirm = editConfirm;
    this.editEmail = editEmail;
    this.editNewpass = editNewpass;
    this.editVerificationcode = editVerificationcode;
    this.layoutEmail = layoutEmail;
    this.layoutFields = layoutFields;
    this.layoutNonetwork = layoutNonetwork;
    this.progressCode = progressCode;
    this.rlAddress = rlAddress;
    this.rlLayout = rlLayout;
    this.textErrorEmail = textErrorEmail;
    this.textErrorNewPass = textErrorNewPass;
    this.textErrorReNewPass = textErrorReNewPass;
    this.textErrorVerify = textErrorVerify;
    this.textMsg = textMsg;
    this.textMsg1 = textMsg1;
    this.toolBar = toolBar;
    this.viewEmail = viewEmail;
    this.viewNewPass = viewNewPass;
    this.viewReNewPass = viewReNewPass;
    this.viewSeparator = viewSeparator;
    this.viewVerify = viewVerify;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView does it below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotpasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // ahead of every missing-ID check; coordinateLayout itself can never trigger the missing-ID
      // exception.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_confirm;
      EditText editConfirm = rootView.findViewById(id);
      if (editConfirm == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_newpass;
      EditText editNewpass = rootView.findViewById(id);
      if (editNewpass == null) {
        break missingId;
      }

      id = R.id.edit_verificationcode;
      EditText editVerificationcode = rootView.findViewById(id);
      if (editVerificationcode == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = rootView.findViewById(id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = rootView.findViewById(id);
      if (layoutFields == null) {
        break missingId;
      }

      // The included layout is found as a plain View and then wrapped by NonetworkBinding, so only
      // its outer ID is checked here.
      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.progress_code;
      ProgressBar progressCode = rootView.findViewById(id);
      if (progressCode == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      // Unlike the filter binding, rlLayout here is a descendant looked up by ID, so it can be the
      // view reported as missing.
      id = R.id.rl_layout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.text_error_email;
      TextView textErrorEmail = rootView.findViewById(id);
      if (textErrorEmail == null) {
        break missingId;
      }

      id = R.id.text_error_new_pass;
      TextView textErrorNewPass = rootView.findViewById(id);
      if (textErrorNewPass == null) {
        break missingId;
      }

      id = R.id.text_error_re_new_pass;
      TextView textErrorReNewPass = rootView.findViewById(id);
      if (textErrorReNewPass == null) {
        break missingId;
      }

      id = R.id.text_error_verify;
      TextView textErrorVerify = rootView.findViewById(id);
      if (textErrorVerify == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = rootView.findViewById(id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_msg1;
      TextView textMsg1 = rootView.findViewById(id);
      if (textMsg1 == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped in its own binding, the same way as layout_nonetwork.
      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithButtonAndTextBinding binding_toolBar = ToolbarWithButtonAndTextBinding.bind(toolBar);

      id = R.id.view_email;
      View viewEmail = rootView.findViewById(id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_new_pass;
      View viewNewPass = rootView.findViewById(id);
      if (viewNewPass == null) {
        break missingId;
      }

      id = R.id.view_re_new_pass;
      View viewReNewPass = rootView.findViewById(id);
      if (viewReNewPass == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_verify;
      View viewVerify = rootView.findViewById(id);
      if (viewVerify == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as coordinateLayout. The
      // arguments are positional and many share a type (six TextViews, five Views), so adding or
      // reordering a field means matching the constructor's parameter order exactly, or two views
      // end up swapped without any error.
      return new ActivityForgotpasswordBinding((CoordinatorLayout) rootView, coordinateLayout,
          editConfirm, editEmail, editNewpass, editVerificationcode, layoutEmail, layoutFields,
          binding_layoutNonetwork, progressCode, rlAddress, rlLayout, textErrorEmail,
          textErrorNewPass, textErrorReNewPass, textErrorVerify, textMsg, textMsg1, binding_toolBar,
          viewEmail, viewNewPass, viewReNewPass, viewSeparator, viewVerify);
    }
    // id still holds the ID whose lookup returned null; if only view_verify is missing, the
    // message ends with its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
