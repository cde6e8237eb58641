/*
 * Shows the signed-in customer's name, phone, email and birthday, read as JSON from the
 * PREF_USER_DATA setting, and lets the user change name, email and birthday and send them to the
 * server. onCreate runs initializeViews, setEventForViews and defaultConfigration in that order,
 * and the no-internet retry repeats the same order. Save leads to validate, which checks the input
 * and flags changed fields, and then to editProfile, which builds customer_put and sends it
 * through ApiManager. onTaskComplete handles the ASYNC_EDIT_BIRTHDAY response by merging
 * customer_put into customer, writing it back to PREF_USER_DATA and reloading the fields. The
 * customer and customer_put fields are shared between the request and its response.
 */
package com.galtatia.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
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

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.customer.CustomerInfo;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener and network listener, so all button clicks reach onClick
 * and all request results reach onTaskComplete or noAvailableInternetConnection.
 */
public class PersonalInfoActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private static final String TAG = LogUtils.makeLogTag(PersonalInfoActivity.class.getSimpleName());

    private LinearLayout button_back;
    private EditText edt_email, edt_mobile, edt_name, edit_birthday;
    private Toolbar toolbar;
    private TextView text_title, text_name, text_mobile, text_email;
    private TextView text_save;
    private Button btn_edit_name, btn_edit_email, btn_save, button_edit_birthday;
    private Toast toast;

    /**
     * Only validate sets these flags, and only to true. isBirthdayChanged decides whether
     * editProfile adds a birthday to the request. onActivityResult reads all three to decide
     * between resending and reloading.
     */
    private boolean isNameChanged, isEmailChanged, isBirthdayChanged;

    private RelativeLayout relative_progress;
    private NoInternetView noInternetView;

    /**
     * customer is the stored profile parsed from PREF_USER_DATA. customer_put is the body of the
     * last edit request, and onTaskComplete reads it back to learn what was sent.
     */
    private Customer customer, customer_put;

    /**
     * Reloads the stored profile and returns the screen to read-only. The save controls are hidden
     * and, when a customer was parsed, every field is disabled, so another edit button press is
     * needed to change anything. If parsing gives null, the fields keep their current text and
     * enabled state.
     */
    private void defaultConfigration() {
        customer = new Gson().fromJson(AppSettings.getValue(PersonalInfoActivity.this, "PREF_USER_DATA", ""), Customer.class);
        text_save.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
        if (customer != null) {
            if (customer.getName() != null) {
                edt_name.setText(customer.getName());
            }
            // The phone is set without a null check, unlike name, email and birthday.
            edt_mobile.setText(customer.getPhone_no());
            if (customer.getEmail() != null) {
                edt_email.setText(customer.getEmail());
            }
            if (customer.getCustomer_info() != null && customer.getCustomer_info().getBirthday() != null) {
                edit_birthday.setText(customer.getCustomer_info().getBirthday());
            }
            edt_email.setEnabled(false);
            edt_mobile.setEnabled(false);
            edt_name.setEnabled(false);
            edit_birthday.setEnabled(false);
        }
    }

    /**
     * Sends every field's current text, not only the changed ones. The birthday is added only when
     * validate flagged it, so an unchanged birthday leaves customer_info unset in the request.
     * customer and its phone must be non-null here, because getPhone_no().equals is called on
     * them.
     */
    private void editProfile() {
        hideSoftInput();
        relative_progress.setVisibility(View.VISIBLE);
        customer_put = new Customer();
        customer_put.setEmail(edt_email.getText().toString());
        customer_put.setName(edt_name.getText().toString());
        customer_put.setPhone_no(edt_mobile.getText().toString());
        // The phone counts as verified only when the typed number matches the stored one exactly.
        // For example, stored "5551234" and typed "5551234" give true, while typed "5551235" gives
        // false.
        boolean isVerifiedPhone = customer.getPhone_no().equals(edt_mobile.getText().toString()) ? true : false;
        customer_put.setVerified_phone(isVerifiedPhone);
        if (isBirthdayChanged) {
            CustomerInfo customerInfo = new CustomerInfo();
            customerInfo.setBirthday(edit_birthday.getText().toString());
            customer_put.setCustomer_info(customerInfo);
        }
        ApiManager.putCustomerBirthday(this, customer_put);
    }

    /**
     * Skips the call when nothing has focus, because the hide request needs the focused view's
     * window token.
     */
    private void hideSoftInput() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Must run before initializeViews looks up the back button, title and save text, since those
     * are found inside this toolbar.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(PersonalInfoActivity.this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8.0f);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The checks run in order: name non-empty, then email valid, then birthday valid only if it
     * was entered. The first failure shows a toast and returns, so no flag is set and no request
     * is sent.
     */
    private void validate() {
        if (edt_name.getText().toString().isEmpty()) {
            Util.intentCreateToast(PersonalInfoActivity.this, toast, getString(R.string.msg_warning_name), Toast.LENGTH_LONG);
            return;
        }
        if (!Util.isValidEmail(edt_email.getText().toString())) {
            Util.intentCreateToast(PersonalInfoActivity.this, toast, getString(R.string.msg_warning_email_id), Toast.LENGTH_SHORT);
            return;
        }

        if (!edit_birthday.getText().toString().isEmpty()) {
            if (!Util.isValidDate(edit_birthday.getText().toString())) {
                Util.intentCreateToast(PersonalInfoActivity.this, toast, "Enter a valid Birthday", Toast.LENGTH_SHORT);
                return;
            }
        }

        // A name typed when no name was stored is not flagged, although editProfile still sends
        // it.
        if (customer.getName() != null && !customer.getName().equals(edt_name.getText().toString()))
            isNameChanged = true;

        if (customer.getEmail() != null && !customer.getEmail().equals(edt_email.getText().toString()))
            isEmailChanged = true;
        else if (customer.getEmail() == null && !edt_email.getText().toString().isEmpty())
            isEmailChanged = true;

        // A birthday only counts as changed when it differs ignoring case, or when there is no
        // stored birthday at all and the field is non-empty.
        if (customer.getCustomer_info() != null && customer.getCustomer_info().getBirthday() != null &&
                !customer.getCustomer_info().getBirthday().equalsIgnoreCase(edit_birthday.getText().toString()))
            isBirthdayChanged = true;
        else if ((customer.getCustomer_info() == null || customer.getCustomer_info().getBirthday() == null)
                && !edit_birthday.getText().toString().isEmpty())
            isBirthdayChanged = true;

        // Reached whenever validation passes, even if no flag was set.
        editProfile();
    }

    /**
     * Finds every view before listeners or data are applied. The toolbar's children are looked up
     * on the toolbar, and the rest are looked up on the activity.
     */
    @Override
    public void initializeViews() {
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        text_save = Util.genericView(toolbar, R.id.text_save);
        text_name = Util.genericView(this, R.id.text_name);
        text_email = Util.genericView(this, R.id.text_email);
        text_mobile = Util.genericView(this, R.id.text_mobile);
        edt_name = Util.genericView(this, R.id.edit_name);
        edt_email = Util.genericView(this, R.id.edit_email);
        edt_mobile = Util.genericView(this, R.id.edit_mobile);
        btn_save = Util.genericView(this, R.id.button_save);
        edit_birthday = Util.genericView(this, R.id.edit_birthday);
        button_edit_birthday = Util.genericView(this, R.id.button_edit_birthday);
        btn_edit_name = Util.genericView(this, R.id.button_edit_name);
        btn_edit_email = Util.genericView(this, R.id.button_edit_email);
        relative_progress = Util.genericView(this, R.id.relative_progress);

        // Title Text
        text_title.setText(getString(R.string.title_personal_information));

        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);

        // Each field's caption label is visible only while its field holds text, so loading or
        // clearing a value also shows or hides the label. The mobile and email watchers below
        // follow the same rule.
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    text_name.setVisibility(View.GONE);
                } else {
                    text_name.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    text_mobile.setVisibility(View.GONE);
                } else {
                    text_mobile.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    text_email.setVisibility(View.GONE);
                } else {
                    text_email.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides the spinner and replaces the screen with the no-internet view, whose retry rebuilds
     * the screen in onCreate's order. Only a failed edit request is logged.
     */
    @Override
    public void noAvailableInternetConnection(String errorMessage, int requestCode) {
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        text_title.setText(getString(R.string.title_data_services));
        if (requestCode == ApiManager.ASYNC_EDIT_BIRTHDAY) {
            LogUtils.verbose(TAG, errorMessage);
        }
    }

    /**
     * Acts on any result without checking requestCode. RESULT_OK resends the edit if validate
     * flagged a change, and every other case just reloads the stored profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(isNameChanged || isEmailChanged || isBirthdayChanged) {
                editProfile();
            } else
                defaultConfigration();
        } else {
            defaultConfigration();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The name and email cases enable only their own field, put the cursor after the last
     * character, show the keyboard and reveal both save controls.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.button_edit_name:
                text_save.setVisibility(View.VISIBLE);
                btn_save.setVisibility(View.VISIBLE);
                edt_name.setEnabled(true);
                edt_name.requestFocus();
                edt_name.setSelection(edt_name.getText().length());
                showSoftInput(edt_name);
                break;

            case R.id.button_edit_email:
                text_save.setVisibility(View.VISIBLE);
                btn_save.setVisibility(View.VISIBLE);
                edt_email.setEnabled(true);
                edt_email.requestFocus();
                edt_email.setSelection(edt_email.getText().length());
                showSoftInput(edt_email);
                break;

            case R.id.button_save:
            case R.id.text_save:
                validate();
                break;

            case R.id.button_edit_birthday:
                // Used as the picker's opening date when the field is empty or cannot be parsed.
                // The month is zero-based as in Calendar, so 0 with day 1 opens on 1 January 2000.
                int year = 2000;
                int month = 0;
                int day = 1;
                if (!edit_birthday.getText().toString().isEmpty()) {
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date birthdayDate = null;
                    try {
                        // Expects the same yyyy-MM-dd form the picker writes. On a ParseException
                        // the defaults above are kept and the dialog still opens.
                        birthdayDate = format1.parse(edit_birthday.getText().toString());
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(Objects.requireNonNull(birthdayDate));
                        year = cal.get(Calendar.YEAR);
                        month = cal.get(Calendar.MONTH);
                        day = cal.get(Calendar.DAY_OF_MONTH);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                DatePickerDialog mDatePicker = new DatePickerDialog(PersonalInfoActivity.this, R.style.DatePickerStyle, (datepicker, selectedyear, selectedmonth, selectedday) -> {
                    // DatePicker months are zero-based, so one is added, and months and days below
                    // 10 get a leading zero. For example, year 1995, month 2, day 7 gives
                    // "1995-03-07".
                    String birthday = datepicker.getYear() + "-" + (datepicker.getMonth() + 1 > 9 ? datepicker.getMonth() + 1 : "0" + (datepicker.getMonth() + 1)) + "-"
                            + (datepicker.getDayOfMonth() > 9 ? datepicker.getDayOfMonth() : "0" + datepicker.getDayOfMonth());
                    edit_birthday.setText(birthday);
                }, year, month, day);

                // Users must be at least three years old
                Calendar cal1 = Calendar.getInstance();
                // Only the year is reduced, so the latest selectable date keeps today's month, day
                // and time.
                cal1.set(Calendar.YEAR, cal1.get(Calendar.YEAR) - 3);
                mDatePicker.getDatePicker().setMaxDate((cal1.getTimeInMillis()));
                mDatePicker.show();
                // The save controls appear as soon as the picker opens, even if the user then
                // cancels it.
                text_save.setVisibility(View.VISIBLE);
                btn_save.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The retry callback hides the no-internet view and runs the same three setup steps, in
        // the same order, as the initial create below.
        noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork), "true", () -> {
            noInternetView.setVisibility(false);
            initializeViews();
            setEventForViews();
            defaultConfigration();
        });
        initializeViews();
        setEventForViews();
        defaultConfigration();
    }

    /**
     * Fonts are applied here because by now initializeViews has assigned the views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, btn_save, "Regular");
        FontUtils.setCustomFont(this, edt_name, "Regular");
        FontUtils.setCustomFont(this, edt_mobile, "Regular");
        FontUtils.setCustomFont(this, edt_email, "Regular");
        FontUtils.setCustomFont(this, edit_birthday, "Regular");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen event each time the screen resumes, not only on first create.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_personal_information));
    }

    @Override
    public void onTaskComplete(OkHttpTask httpTask, String json, int requestCode, String url) {
        Meta meta;
        // Progress is hidden for every request code, including 498, while the retried request is still
        // pending.
        relative_progress.setVisibility(View.GONE);

        switch (requestCode) {
            // The refresh runs on a background thread and finishes before restartTask, so the
            // retried request is given the headers produced after the refresh.
            case 498:
                // Auth token expired: refresh it and retry the request
                new Thread(() -> {
                    Util.getRefreshAuthToken(PersonalInfoActivity.this);
                    httpTask.restartTask(Util.getHeaders(PersonalInfoActivity.this));
                }).start();
                break;

            case ApiManager.ASYNC_EDIT_BIRTHDAY:
                try {
                    JSONObject object = new JSONObject(json);
                    // A response without a "meta" object throws a JSONException, which leads to
                    // the generic error toast below.
                    meta = new Gson().fromJson(object.getJSONObject("meta").toString(), Meta.class);
                    // On success the sent fields are merged into the stored customer, which is
                    // saved as JSON under PREF_USER_DATA before defaultConfigration() reloads from
                    // that key, so the fields then show what was sent.
                    if (meta != null && !meta.isError()) {
                        // Name, email and phone are overwritten with what was sent. The birthday
                        // changes only when the request carried one, either on the existing
                        // customer_info or as a new one.
                        customer.setName(customer_put.getName());
                        customer.setEmail(customer_put.getEmail());
                        customer.setPhone_no(customer_put.getPhone_no());
                        if (customer_put.getCustomer_info() != null) {
                            if (customer.getCustomer_info() != null) {
                                customer.getCustomer_info().setBirthday(customer_put.getCustomer_info().getBirthday());
                            } else {
                                customer.setCustomer_info(customer_put.getCustomer_info());
                            }
                        }
                        AppSettings.setValue(PersonalInfoActivity.this, "PREF_USER_DATA", new Gson().toJson(customer));
                        defaultConfigration();
                        Util.intentCreateToast(PersonalInfoActivity.this, toast, getString(R.string.msg_saved_successfully), Toast.LENGTH_SHORT);
                    } else if (meta != null) {
                        Util.intentCreateToast(PersonalInfoActivity.this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        Util.intentCreateToast(PersonalInfoActivity.this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException json_error){
                    json_error.printStackTrace();
                    Util.intentCreateToast(PersonalInfoActivity.this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                }

                break;
        }
    }

    /**
     * All the listed views send their clicks to onClick. This must run after initializeViews,
     * because before that the fields are null. The email field is registered too, but onClick has
     * no case for its id.
     */
    @Override
    public void setEventForViews() {
        button_back.setOnClickListener(this);
        btn_edit_name.setOnClickListener(this);
        text_save.setOnClickListener(this);
        edt_email.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_edit_email.setOnClickListener(this);
        button_edit_birthday.setOnClickListener(this);
    }

    /**
     * SHOW_IMPLICIT asks the input method to show the keyboard for the given field. Callers first
     * enable and focus that field.
     */
    public void showSoftInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
