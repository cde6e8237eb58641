/*
 * Runs a two-step password reset. On the first submit the email or phone entry is validated and a
 * verification code is requested. When the server's meta reports success, the email section hides
 * and the code and new-password fields appear, and the next submit validates them and sends the
 * change request with the same emailOrMobile value. For a phone number, a broadcast receiver
 * listens for the SmsMessage.intent.MAIN action and fills in the code from the message text. Every
 * server reply returns through onTaskComplete, keyed by request code, where the parsed meta object
 * decides between an error Snackbar, moving to step two, or closing the screen.
 */
package com.galtatia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fr.view.widget.NoInternetView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityForgotPassword extends ProjectActivity implements View.OnClickListener,
    OkHttpTaskListener {
  private final static String TAG = LogUtils.makeLogTag(ActivityForgotPassword.class);
  private LinearLayout layout_fields, layout_email;
  private CoordinatorLayout coordinatorLayout;
  private NoInternetView noInternetView;
  private EditText edit_email;
  private EditText edit_verificationcode;
  private ProgressBar progress_code;
  private EditText edit_newpass;
  private EditText edit_confirmpass;
  private LinearLayout button_back;
  private TextView text_title, text_submit;
  private TextView text_msg;
  private TextView text_msg1;
  private TextView text_error_email;
  private TextView text_error_verify;
  private TextView text_error_new_pass;
  private TextView text_error_re_new_pass;
  private View view_email, view_verify, view_new_pass, view_re_new_pass;
  private RelativeLayout relative_progress;
  private Toolbar toolbar;
  private Toast toast;
  private BroadcastReceiver mIntentReceiver;
  private Handler handler;
  private Runnable resend_runnable;
  /**
   * Guards the SMS receiver so only the first accepted code is written into the field; nothing
   * resets it, so later messages are ignored for the life of the activity.
   */
  private boolean isSMSRecieved = false;

  /**
   * The identifier sent with both requests: it starts from the "email" intent extra and is
   * replaced by the normalized input when a code is requested.
   */
  private String emailOrMobile = "";

  /**
   * Returns early when the view is null or not attached to a window, since there is then no window
   * token to pass.
   */
  private void hideSoftInput(final View view) {

    if (view == null)
      return;

    if (view.getWindowToken() == null)
      return;

    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
        InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * Called from requestVerificationCode only while no receiver exists, and onDestroy unregisters
   * it.
   */
  private void initBroadcastReceiver() {
    LogUtils.debug(TAG, "Receiver : Start");

    final IntentFilter filter = new IntentFilter("SmsMessage.intent.MAIN");
    mIntentReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(final Context context, final Intent intent) {
        final String message = intent.getStringExtra("getMessage");

        if (message != null) {
          String code = "";
          // the verification code is taken as the last number in the message
          String[] separated = message.replaceAll("[^-?0-9]+", " ")
              .trim()
              .split(" ");
          List<String> arrays = Arrays.asList(separated);

          // Example: "Your code is 123456. Thanks" becomes "123456" after the replace and trim, so
          // the last token is "123456". A message with no digits trims to an empty string, which
          // splits into one empty token that the length check below rejects.
          if (arrays.size() > 0) {
            code = arrays.get(arrays.size() - 1);

            // Only tokens of six or more characters count as a code, so shorter numbers such as a
            // two-digit amount are skipped.
            if (code.length() > 5) {
              LogUtils.debug(TAG, "Receiver : FIRED");
              if (!isSMSRecieved) {
                isSMSRecieved = true;

                // Filling the code also hides its spinner and cancels the pending runnable that
                // would otherwise hide it after ten seconds.
                edit_verificationcode.setText(code);
                progress_code.setVisibility(View.GONE);
                if (handler != null)
                  handler.removeCallbacks(resend_runnable);
              }
            }
          }

        }
      }
    };

    this.registerReceiver(mIntentReceiver, filter);
    LogUtils.debug(TAG, "Receiver : Register");
  }

  /**
   * Validates step two and sends the change request only if every check passed. The checks run in
   * the order confirm field, new password, then code, and each failure requests focus, so the last
   * failing field keeps it: with all three empty, three errors show and focus lands on the code
   * field.
   */
  private void requestChangePassword() {
    boolean flag = true;

    boolean isSame = false;
    if (((edit_confirmpass).getText().toString()).equals(""))
      flag = false;
    else if (((edit_confirmpass).getText().toString()).equals((edit_newpass).getText().toString()))
      isSame = true;
    if (!(flag)) {
      edit_confirmpass.requestFocus();
      text_error_re_new_pass.setText(R.string.msg_reenter_new_password);
      text_error_re_new_pass.setVisibility(View.VISIBLE);
    } else if (!(isSame)) {
      flag = false;
      edit_confirmpass.requestFocus();
      text_error_re_new_pass.setText(R.string.msg_password_not_matched);
      text_error_re_new_pass.setVisibility(View.VISIBLE);
    }

    if (((edit_newpass).getText().toString()).equals("")) {
      flag = false;
      edit_newpass.requestFocus();
      text_error_new_pass.setText(R.string.msg_warning_password);
      text_error_new_pass.setVisibility(View.VISIBLE);
    } else if (((edit_newpass).getText().toString()).length() < 6) {
      flag = false;
      edit_newpass.requestFocus();
      text_error_new_pass.setText(R.string.msg_warning_password_validation);
      text_error_new_pass.setVisibility(View.VISIBLE);
    }

    if (((edit_verificationcode).getText().toString()).trim().equals("")) {
      flag = false;
      edit_verificationcode.requestFocus();
      text_error_verify.setVisibility(View.VISIBLE);
    }
    if (flag) {
      hideSoftInput((edit_confirmpass));
      // The progress overlay stays visible until onTaskComplete or noAvailableInternetConnection
      // hides it.
      relative_progress.setVisibility(View.VISIBLE);

      ApiManager.putRequestPasswordChange(ActivityForgotPassword.this, (edit_verificationcode)
          .getText().toString(), (edit_newpass).getText().toString(),
          (edit_confirmpass).getText().toString(), emailOrMobile);
    }
  }

  /**
   * Accepts input that is either a valid email after trimming or a valid phone number as typed;
   * anything else shows the email error and sends nothing.
   */
  private void requestVerificationCode() {
    boolean flag = true;

    if (!Util.isValidEmail((edit_email).getText().toString().trim())
        && !Util.isValidPhoneNumber((edit_email).getText().toString())) {
      flag = false;
      edit_email.requestFocus();
      text_error_email.setVisibility(View.VISIBLE);
    }
    if (flag) {
      if (Util.isValidPhoneNumber((edit_email).getText().toString())) {
        // The SMS receiver is needed only for phone numbers, and it is registered at most once
        // even if a code is requested again.
        if (mIntentReceiver == null)
          initBroadcastReceiver();
        text_msg1.setText(getString(R.string.msg_guide_forgot_password_mobile_verification));
      } else
        text_msg1.setText(getString(R.string.msg_guide_forgot_password_email_verification));
      hideSoftInput((edit_email));
      emailOrMobile = edit_email.getText().toString().trim();

      if (Util.isValidPhoneNumber((edit_email).getText().toString())) {
        // Phone input is sent in the form Util.validMobileNumber returns rather than as typed.
        emailOrMobile = Util.validMobileNumber((edit_email).getText().toString());

      }
      relative_progress.setVisibility(View.VISIBLE);
      ApiManager.postRequestVerificationCode(ActivityForgotPassword.this, emailOrMobile);
    }

  }

  private void setUpToolBar() {
    toolbar = Util.genericView(this, R.id.toolBar);
    setSupportActionBar(toolbar);

    getSupportActionBar().setElevation(0f);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public void defaultConfigurations() {
    super.defaultConfigurations();
    text_title.setText(R.string.forgot_password_title);
    text_submit.setText(R.string.button_text_submit);
    // Prefills the identifier passed in by the launching screen and puts the cursor at its end.
    edit_email.setText(emailOrMobile);
    (edit_email).setSelection((edit_email).getText().toString().length());

    (edit_confirmpass).setOnFocusChangeListener((v, hasFocus) -> {

      // Each field's underline view is blue while the field has focus and grey otherwise; the same
      // pattern repeats for all four fields below.
      if (hasFocus) {
        view_re_new_pass.setBackgroundResource(R.color.blue_login_hint);

      } else {
        view_re_new_pass.setBackgroundResource(R.color.grey4);
      }
    });

    (edit_confirmpass).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any edit clears this field's error at once, so an error from the last submit disappears
        // as the user corrects the input; the other three fields do the same.
        text_error_re_new_pass.setVisibility(View.GONE);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    (edit_newpass).setOnFocusChangeListener((v, hasFocus) -> {

      if (hasFocus) {
        view_new_pass.setBackgroundResource(R.color.blue_login_hint);

      } else {
        view_new_pass.setBackgroundResource(R.color.grey4);
      }
    });

    (edit_newpass).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        text_error_new_pass.setVisibility(View.GONE);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    (edit_email).setOnFocusChangeListener((v, hasFocus) -> {

      if (hasFocus) {
        view_email.setBackgroundResource(R.color.blue_login_hint);

      } else {
        view_email.setBackgroundResource(R.color.grey4);
      }
    });

    (edit_email).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        text_error_email.setVisibility(View.GONE);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });


    (edit_verificationcode).setOnFocusChangeListener((v, hasFocus) -> {

      if (hasFocus) {
        view_verify.setBackgroundResource(R.color.blue_login_hint);

      } else {
        view_verify.setBackgroundResource(R.color.grey4);
      }
    });

    (edit_verificationcode).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        text_error_verify.setVisibility(View.GONE);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    // The code and password fields stay hidden until a verification code has been requested
    // successfully.
    layout_fields.setVisibility(View.GONE);

  }

  @Override
  public void initializeViews() {
    setUpToolBar();

    // The back button, title and submit text live inside the toolbar, so they are looked up there
    // rather than in the activity layout.
    button_back = Util.genericView(toolbar, R.id.button_back);
    text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
    text_submit = Util.genericView(toolbar, R.id.text_save);

    layout_email = Util.genericView(this, R.id.layout_email);

    layout_fields = Util.genericView(this, R.id.layout_fields);
    edit_email = Util.genericView(this, R.id.edit_email);
    edit_verificationcode = Util.genericView(this, R.id.edit_verificationcode);
    edit_confirmpass = Util.genericView(this, R.id.edit_confirm);
    edit_newpass = Util.genericView(this, R.id.edit_newpass);
    relative_progress = Util.genericView(this, R.id.relative_progress);
    text_msg = Util.genericView(this, R.id.text_msg);
    text_msg1 = Util.genericView(this, R.id.text_msg1);

    progress_code = Util.genericView(this, R.id.progress_code);

    coordinatorLayout = Util.genericView(this, R.id.coordinate_layout);

    text_error_email = Util.genericView(this, R.id.text_error_email);
    text_error_verify = Util.genericView(this, R.id.text_error_verify);
    text_error_new_pass = Util.genericView(this, R.id.text_error_new_pass);
    text_error_re_new_pass = Util.genericView(this, R.id.text_error_re_new_pass);

    view_email = Util.genericView(this, R.id.view_email);
    view_verify = Util.genericView(this, R.id.view_verify);
    view_new_pass = Util.genericView(this, R.id.view_new_pass);
    view_re_new_pass = Util.genericView(this, R.id.view_re_new_pass);

    relative_progress.setVisibility(View.GONE);
    layout_fields.setVisibility(View.GONE);

    // The callback given to the no-internet view only hides it; no request is resent.
    noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork),null,()->{
      noInternetView.setVisibility(false);
    });

  }

  @Override
  public void noAvailableInternetConnection(String message, int requestCode) {
    // Hides the progress overlay and shows the no-internet view for any request; the message
    // itself is only logged for the two requests this screen sends.
    relative_progress.setVisibility(View.GONE);
    noInternetView.setVisibility(true);
    if (requestCode == ApiManager.ASYNC_REQUEST_CHANGE_PASSWORD || requestCode == ApiManager.ASYNC_REQUEST_VERIFICATION_CODE) {

      LogUtils.verbose(TAG, message);
    }

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Slides up on exit, reversing the slide-down applied in onCreate.
    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.button_back) {
      onBackPressed();
    } else if (id == R.id.text_save) {
      // The submit text does double duty: while the email section is visible it requests a code,
      // otherwise it submits the new password.
      if (layout_email.getVisibility() == View.VISIBLE) {
        requestVerificationCode();
      } else
        requestChangePassword();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forgotpassword);
    overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

    // This is null when the launching intent carries no "email" extra.
    emailOrMobile = getIntent().getStringExtra("email");

    // Views must be found before listeners are attached and defaults applied, so these three calls
    // stay in this order.
    initializeViews();
    setEventForViews();
    defaultConfigurations();
    Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN,
        getString(R.string.forgot_password_title));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The receiver exists only if a code was requested for a phone number, so it is unregistered
    // only when set.
    if (mIntentReceiver != null)
      this.unregisterReceiver(mIntentReceiver);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    FontUtils.setCustomFont(this, edit_email, "Regular");
    FontUtils.setCustomFont(this, edit_confirmpass, "Regular");
    FontUtils.setCustomFont(this, edit_newpass, "Regular");
    FontUtils.setCustomFont(this, edit_verificationcode, "Regular");
    FontUtils.setCustomFont(this, text_msg, "Italic");
    FontUtils.setCustomFont(this, text_msg1, "Italic");
    FontUtils.setCustomFont(this, text_error_email, "Light");
    FontUtils.setCustomFont(this, text_error_verify, "Light");
    FontUtils.setCustomFont(this, text_error_new_pass, "Light");
    FontUtils.setCustomFont(this, text_error_re_new_pass, "Light");


  }

  @Override
  public void onTaskComplete(final OkHttpTask task, String result, int requestCode,
      String url) {
    // The overlay is hidden for every response, including the 498 case that retries in the
    // background.
    relative_progress.setVisibility(View.GONE);
    Meta meta;
    switch (requestCode) {
      case ApiManager.ASYNC_REQUEST_CHANGE_PASSWORD:
        meta = null;

        // A reply that is not JSON or lacks a meta object leaves meta null and falls through to
        // the generic error message.
        try {
          JSONObject object = new JSONObject(result);
          meta = new Gson().fromJson(object.getJSONObject("meta")
              .toString(), Meta.class);
        } catch (JSONException e) {
          e.printStackTrace();
          Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!",
              Snackbar.LENGTH_LONG).show();
        }

        // Success shows the server's message and closes the screen.
        if (meta != null && !meta.isError()) {
          Snackbar.make(coordinatorLayout, meta.getMessage(), Snackbar.LENGTH_LONG)
              .show();
          onBackPressed();
        } else {
          if (meta != null) {
            Snackbar.make(coordinatorLayout, meta.getMessage(), Snackbar.LENGTH_LONG)
                .show();
          } else Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!",
              Snackbar.LENGTH_LONG).show();

        }
        break;
      case ApiManager.ASYNC_REQUEST_VERIFICATION_CODE:
        meta = null;

        try {
          JSONObject object = new JSONObject(result);
          meta = new Gson().fromJson(object.getJSONObject("meta")
              .toString(), Meta.class);
        } catch (JSONException e) {
          e.printStackTrace();
          Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!",
              Snackbar.LENGTH_LONG).show();
        }

        if (meta != null && !meta.isError()) {

          Snackbar.make(coordinatorLayout, meta.getMessage(), Snackbar.LENGTH_LONG)
              .show();
          // Switches to step two; hiding the email section also changes what the submit text does
          // in onClick.
          layout_email.setVisibility(View.GONE);
          layout_fields.setVisibility(View.VISIBLE);
          edit_verificationcode.requestFocus();
          handler = new Handler();
          if (resend_runnable != null)
            handler.removeCallbacks(resend_runnable);
          resend_runnable = () -> progress_code.setVisibility(View.GONE);
          // The spinner next to the code field is hidden after 10 * 1000 = 10000 ms, unless the
          // SMS receiver fills the code first and cancels this runnable.
          handler.postDelayed(resend_runnable, 10 * 1000);

        } else {
          if (meta != null) {
            Snackbar.make(coordinatorLayout, meta.getMessage(), Snackbar.LENGTH_LONG)
                .show();
          } else Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!",
              Snackbar.LENGTH_LONG).show();

        }
        break;
      case 498: {
        // auth token expired: refresh it and retry the request
        new Thread(() -> {
          Util.getRefreshAuthToken(ActivityForgotPassword.this);
          task.restartTask(Util.getHeaders(ActivityForgotPassword.this));
        }).start();
        break;
      }
    }
  }

  @Override
  public void setEventForViews() {
    button_back.setOnClickListener(this);
    text_submit.setOnClickListener(this);
  }

}
