/*
 * A change-password screen with current, new and confirm fields, each with an inline error and an
 * underline that changes colour with focus. validateUpdate checks all three in one pass and shows
 * every error, but focuses only the first failing field. It sends the request only when all checks
 * pass. onCreate creates mHandler before initializeViews, setEventForViews and
 * defaultConfigurations, because defaultConfigurations posts a delayed keyboard show through it.
 * onTaskComplete closes the screen on meta code 200, shows the server's message on error, and on
 * 498 refreshes the token and resends.
 */
package com.galtatia.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChangePassword extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {
    private LinearLayout button_back;
    private TextView text_title, text_submit, text_error_new, text_error_current, text_error_confirm;
    private View view_new_pass, view_current_pass, view_confirm_pass;
    private EditText edit_confirm_password, edit_new_password, edit_current_password;
    private Button button_submit_bottom;
    private RelativeLayout relative_progress;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Passed to Util.intentCreateToast when the password change succeeds.
     */
    private Toast toast;
    private static final String TAG = LogUtils.makeLogTag(ActivityChangePassword.class);
    /**
     * Created in onCreate on the main thread and used only to delay showing the keyboard.
     */
    private Handler mHandler;
    private Toolbar toolbar;

    /**
     * Does nothing when the view has no window token, as happens before it is attached to a
     * window.
     */
    private void hideSoftInput(View view) {
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Same setup order as the profile screen: the toolbar must be assigned here before
     * initializeViews searches it for child views.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        text_title.setText(R.string.title_change_password);
        edit_current_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_current_pass.setBackgroundResource(R.color.blue_login_hint);
                } else {
                    view_current_pass.setBackgroundResource(R.color.grey4);
                }
            }
        });
        edit_current_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text_error_current.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_new_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_new_pass.setBackgroundResource(R.color.blue_login_hint);
                } else {
                    view_new_pass.setBackgroundResource(R.color.grey4);
                }
            }
        });
        edit_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text_error_new.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_confirm_pass.setBackgroundResource(R.color.blue_login_hint);
                } else {
                    view_confirm_pass.setBackgroundResource(R.color.grey4);
                }
            }
        });
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text_error_confirm.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard request for the current-password field is posted 200 ms later, so it runs
        // after onCreate returns rather than while the activity is still being built.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(edit_current_password);
            }
        }, 200);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        text_submit = Util.genericView(toolbar, R.id.text_save);
        edit_current_password = Util.genericView(this, R.id.edit_current_password);
        edit_confirm_password = Util.genericView(this, R.id.edit_confirm_password);
        edit_new_password = Util.genericView(this, R.id.edit_new_password);
        text_error_confirm = Util.genericView(this, R.id.text_error_confirm);
        text_error_current = Util.genericView(this, R.id.text_error_current);
        text_error_new = Util.genericView(this, R.id.text_error_new);
        view_confirm_pass = Util.genericView(this, R.id.view_confirm_pass);
        view_current_pass = Util.genericView(this, R.id.view_current_pass);
        view_new_pass = Util.genericView(this, R.id.view_new_pass);
        button_submit_bottom = Util.genericView(this, R.id.button_submit_bottom);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        coordinatorLayout = Util.genericView(this, R.id.coordinate_layout);
        // The toolbar save view is hidden, so the bottom button is the only way to submit. onClick
        // has no case for text_save.
        text_submit.setVisibility(View.GONE);
        // Sends a screen event to analytics, using the screen title as the previous-screen value.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_change_password));
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        relative_progress.setVisibility(View.GONE);
        if (requestCode == ApiManager.ASYNC_UPDATE_PASSWORD) {
            LogUtils.verbose(TAG, message);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_submit_bottom:
                validateUpdate();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // A Handler built with no arguments is bound to the looper of the calling thread, which
        // here is the main thread. It must exist before defaultConfigurations posts to it.
        mHandler = new Handler();
        initializeViews();
        setEventForViews();
        defaultConfigurations();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //<editor-fold desc="Set TextInputLayout Fonts">
        Typeface FontRegular = Typeface.createFromAsset(getAssets(), FontUtils.getFontPath("Regular"));
        TextInputLayout inputLayout;
        inputLayout = findViewById(R.id.text_input_confirm_pw);
        inputLayout.setTypeface(FontRegular);
        inputLayout = findViewById(R.id.text_input_existing_pw);
        inputLayout.setTypeface(FontRegular);
        inputLayout = findViewById(R.id.text_input_new_pw);
        inputLayout.setTypeface(FontRegular);
        //</editor-fold>
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String url) {
        relative_progress.setVisibility(View.GONE);
        switch (requestCode) {
            case ApiManager.ASYNC_UPDATE_PASSWORD:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success requires meta code 200, not just isError being false. Example: code
                    // 200 shows a toast and closes the screen. An error meta with code 400 shows
                    // the server's message. A null meta, or one that is neither, shows the generic
                    // snackbar.
                    Meta meta = new Gson().fromJson(jsonObject.getString("meta"), Meta.class);
                    if (meta != null && meta.getCode() == 200) {
                        Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        finish();
                        // Uses the same closing animation as onBackPressed.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    } else if (meta != null && meta.isError()) {
                        Snackbar.make(coordinatorLayout, meta.getMessage(), Snackbar.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(coordinatorLayout, "Oops. Something went wrong!", Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Snackbar.make(coordinatorLayout, "Oops. Something went wrong!", Snackbar.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            // Token refresh and restartTask run in sequence on one worker thread. The restarted
            // task reports back here through onTaskComplete.
            case 498:
                new Thread(() -> {
                    Util.getRefreshAuthToken(ActivityChangePassword.this);
                    okHttpTask.restartTask(Util.getHeaders(ActivityChangePassword.this));
                }).start();
                break;
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_submit_bottom.setOnClickListener(this);
        button_back.setOnClickListener(this);
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
     */
    public void showSoftInput(EditText editTextUserInput) {
        InputMethodManager imgr =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(editTextUserInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The three checks are independent, so every invalid field shows its error in one pass. The
     * attempt flag also means "no earlier field failed", so focus and the keyboard go only to the
     * first invalid field. Example: current empty, new "abc" and confirm "abd". The current field
     * takes focus, the new field shows the length warning, and confirm shows the mismatch message.
     * Nothing is sent.
     */
    public void validateUpdate() {
        boolean attempt = true;
        if (edit_current_password.getText().toString().isEmpty()) {
            edit_current_password.requestFocus();
            showSoftInput(edit_current_password);
            text_error_current.setVisibility(View.VISIBLE);
            attempt = false;
        }
        if (edit_new_password.getText().toString().isEmpty()) {
            if (attempt) {
                edit_new_password.requestFocus();
                showSoftInput(edit_new_password);
            }
            text_error_new.setText(R.string.msg_enter_new_password);
            text_error_new.setVisibility(View.VISIBLE);
            attempt = false;
        } else if (edit_new_password.getText().toString().length() < 6) {
            if (attempt) {
                edit_new_password.requestFocus();
                showSoftInput(edit_new_password);
            }
            text_error_new.setText(R.string.msg_warning_password_validation);
            text_error_new.setVisibility(View.VISIBLE);
            attempt = false;
        }
        if (edit_confirm_password.getText().toString().isEmpty()) {
            if (attempt) {
                edit_confirm_password.requestFocus();
                showSoftInput(edit_confirm_password);
            }
            text_error_confirm.setText(R.string.msg_reenter_new_password);
            text_error_confirm.setVisibility(View.VISIBLE);
            attempt = false;
        } else if (!edit_confirm_password.getText().toString().equals(edit_new_password.getText().toString())) {
            if (attempt) {
                edit_confirm_password.requestFocus();
                showSoftInput(edit_confirm_password);
            }
            text_error_confirm.setText(R.string.msg_password_not_matched);
            text_error_confirm.setVisibility(View.VISIBLE);
            attempt = false;
        }
        if (attempt) {
            // The keyboard is closed through the confirm field's window token before the overlay
            // covers the form.
            hideSoftInput(edit_confirm_password);
            relative_progress.setVisibility(View.VISIBLE);
            // All three raw, untrimmed values are sent, including the confirmation.
            ApiManager.putPasswordChange(this, edit_current_password.getText().toString(), edit_new_password.getText().toString(), edit_confirm_password.getText().toString());
        }
    }
}
