/*
 * Shows a bulk-order request form, prefills name, email and mobile from the stored customer,
 * checks the fields in a fixed order and posts them through ApiManager, then shows the server's
 * meta message in a dialog. Control runs onCreate, then initializeViews, defaultConfigurations and
 * setEventForViews; a submit click runs checkForm, then submit, and the reply comes back through
 * onTaskComplete, which hides the progress overlay and parses the body for the bulk-order request
 * code. A static flag, set in onStart and cleared in onStop, gates every dialog so none is built
 * while the activity is stopped. Confirming the success dialog finishes the activity with
 * RESULT_OK. Request code 498 calls Util.getRefreshAuthToken on a new thread and restarts the same
 * task with fresh headers.
 */
package com.galtatia.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BulkOrderFormActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private TextView text_title;

    private Toolbar toolbar;
    private LinearLayout button_back;
    private ImageView button_back_icon;

    private RelativeLayout relative_progress;
    private Toast toast;

    private TextInputLayout layout_edit_name, layout_edit_email, layout_edit_date, layout_edit_mobile, layout_edit_company, layout_edit_venue, layout_edit_count;
    private TextInputEditText edit_name, edit_email, edit_mobile, edit_company, edit_venue, edit_count;
    private TextView edit_date;

    private Button button_submit;

    /**
     * Static, so every instance of this activity shares it; onStart sets it, onStop clears it, and
     * the response handler checks it before building any dialog.
     */
    private static boolean isActivityRunning = false;

    @Override
    protected void onStart() {
        super.onStart();
        isActivityRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityRunning = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs a screen event naming this form each time the form returns to the foreground, not
        // only when it is first created.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.button_bulk) + " Form");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so it sets the exit animation,
        // the reverse of the slide-down set in onCreate.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_order_form);

        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

        // Order matters: defaultConfigurations and setEventForViews use views that initializeViews
        // looks up, so running them first would hit null fields.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Fonts are applied here, after onCreate has assigned every field; the date field is a
        // plain TextView but gets the same font as the inputs.
        FontUtils.setCustomFont(this, edit_name, "Regular");
        FontUtils.setCustomFont(this, edit_email, "Regular");
        FontUtils.setCustomFont(this, edit_date, "Regular");
        FontUtils.setCustomFont(this, edit_mobile, "Regular");
        FontUtils.setCustomFont(this, edit_company, "Regular");
        FontUtils.setCustomFont(this, edit_venue, "Regular");
        FontUtils.setCustomFont(this, edit_count, "Regular");
    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        setUpToolBar();
        // The back button, its icon and the title are looked up inside the toolbar, so
        // setUpToolBar must assign toolbar before these lines run.
        button_back = Util.genericView(toolbar, R.id.button_back);
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);

        edit_name = Util.genericView(this, R.id.edit_name);
        edit_email = Util.genericView(this, R.id.edit_email);
        edit_date = Util.genericView(this, R.id.edit_date);
        edit_mobile = Util.genericView(this, R.id.edit_mobile);
        edit_company = Util.genericView(this, R.id.edit_company);
        edit_venue = Util.genericView(this, R.id.edit_venue);
        edit_count = Util.genericView(this, R.id.edit_count);

        layout_edit_name = Util.genericView(this, R.id.layout_edit_name);
        layout_edit_email = Util.genericView(this, R.id.layout_edit_email);
        layout_edit_date = Util.genericView(this, R.id.layout_edit_date);
        layout_edit_mobile = Util.genericView(this, R.id.layout_edit_mobile);
        layout_edit_company = Util.genericView(this, R.id.layout_edit_company);
        layout_edit_venue = Util.genericView(this, R.id.layout_edit_venue);
        layout_edit_count = Util.genericView(this, R.id.layout_edit_count);

        button_submit = Util.genericView(this, R.id.button_submit);
        relative_progress = Util.genericView(this, R.id.relative_progress);
    }

    @SuppressLint("RestrictedApi")
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar was set; the two later getSupportActionBar calls
        // rely on this check having passed.
        Objects.requireNonNull(getSupportActionBar()).setElevation(8);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        text_title.setText(getResources().getString(R.string.button_bulk));
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white);

        // A null customer leaves all three fields empty, and each null value leaves its own field
        // empty; company, venue, count and date are never prefilled.
        Customer customer = Util.getCustomer(this);
        if (customer != null) {
            if (customer.getName() != null) {
                edit_name.setText(customer.getName());
                // Moves the cursor to the end of the prefilled text so that typing appends to it.
                edit_name.setSelection(Objects.requireNonNull(edit_name.getText()).length());
            }

            if (customer.getEmail() != null) {
                edit_email.setText(customer.getEmail());
                edit_email.setSelection(Objects.requireNonNull(edit_email.getText()).length());
            }

            if (customer.getPhone_no() != null) {
                edit_mobile.setText(customer.getPhone_no());
                edit_mobile.setSelection(Objects.requireNonNull(edit_mobile.getText()).length());
            }
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        // Clearing the movement method and key listener stops typing in the date field, so its
        // text changes only through the picker, which the click listener on the surrounding layout
        // opens.
        edit_date.setMovementMethod(null);
        edit_date.setKeyListener(null);
        layout_edit_date.setOnClickListener(this);
        button_back.setOnClickListener(this);
        button_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.button_submit) {
            hideSoftInput(edit_venue);
            checkForm();
        } else if (id == R.id.layout_edit_date) {
            // The picker opens on today's date, and mDay, mMonth and mYear are captured once here
            // so the chosen date can be compared against them.
            final Calendar c = Calendar.getInstance();

            int mDay = c.get(Calendar.DAY_OF_MONTH);
            int mMonth = c.get(Calendar.MONTH);
            int mYear = c.get(Calendar.YEAR);


            DatePickerDialog datePickerDialog = new DatePickerDialog(BulkOrderFormActivity.this, (view1, year1, monthOfYear, dayOfMonth) -> {


                // Checks the year, then the month, then the day against today. For example, if
                // today is the 15th of a month and the 10th of that month is chosen, the third
                // branch rejects it, while the 15th itself passes because only mDay > dayOfMonth
                // is rejected.
                if (year1 < mYear) {
                    Util.intentCreateToast(BulkOrderFormActivity.this, toast, "Date selected is earlier than today", Toast.LENGTH_SHORT);
                    edit_date.requestFocus();
                } else if (mYear == year1 && monthOfYear < mMonth) {
                    Util.intentCreateToast(BulkOrderFormActivity.this, toast, "Date selected is earlier than today", Toast.LENGTH_SHORT);
                    edit_date.requestFocus();
                } else if (mYear == year1 && monthOfYear == mMonth && mDay > dayOfMonth) {
                    Util.intentCreateToast(BulkOrderFormActivity.this, toast, "Date selected is earlier than today", Toast.LENGTH_SHORT);
                    edit_date.requestFocus();
                } else {

                    // Calendar months are zero-based, hence +1: day 5 with monthOfYear 6 gives
                    // "5/7/" followed by the year, with no zero padding and digits in the default
                    // locale.
                    String date = String.format(Locale.getDefault(), "%d/%d/%d", dayOfMonth, monthOfYear + 1, year1);

                    edit_date.setText(date);
                    // After a valid pick, focus moves on to the count field.
                    edit_count.requestFocus();
                }
            }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
    }

    private void checkForm() {
        // Checks one field at a time in the order name, email, mobile, date, count, venue, and
        // stops at the first failure, setting only that field's error and focusing it. Later
        // fields keep whatever error they showed before. Company is never checked and may be
        // empty.
        if (Objects.requireNonNull(edit_name.getText()).length() < 1) {
            layout_edit_name.setError(getResources().getString(R.string.msg_warning_bulk_form_name));
            edit_name.requestFocus();
        } else {
            layout_edit_name.setError(null);
            if (!Util.isValidEmail(Objects.requireNonNull(edit_email.getText()).toString())) {
                layout_edit_email.setError(getResources().getString(R.string.msg_warning_email_id));
                edit_email.requestFocus();
            } else {
                layout_edit_email.setError(null);
                layout_edit_email.requestLayout();
                if (!Util.isValidPhoneNumber(Objects.requireNonNull(edit_mobile.getText()).toString())) {
                    layout_edit_mobile.setError(getResources().getString(R.string.msg_warning_phone_number));
                    edit_mobile.requestFocus();
                } else {
                    layout_edit_mobile.setError(null);
                    layout_edit_mobile.requestLayout();
                    // Only emptiness is checked here; the picker callback is what keeps past dates
                    // out of this field.
                    if (edit_date.getText().toString().isEmpty()) {
                        layout_edit_date.setError(getResources().getString(R.string.msg_warning_bulk_form_date));
                        edit_date.requestFocus();
                    } else {
                        layout_edit_date.setError(null);
                        layout_edit_date.requestLayout();
                        if (Objects.requireNonNull(edit_count.getText()).toString().isEmpty()) {
                            layout_edit_count.setError(getResources().getString(R.string.msg_warning_bulk_form_count));
                            edit_count.requestFocus();
                        } else {
                            layout_edit_count.setError(null);
                            layout_edit_count.requestLayout();
                            if (Objects.requireNonNull(edit_venue.getText()).toString().isEmpty()) {
                                layout_edit_venue.setError(getResources().getString(R.string.msg_warning_bulk_form_add));
                                edit_venue.requestFocus();
                            } else {
                                layout_edit_venue.setError(null);
                                layout_edit_venue.requestLayout();
                                // Reached only when all six checked fields pass.
                                submit();
                            }
                        }
                    }
                }
            }
        }
    }

    private void submit() {
        // The progress overlay shown here is hidden again in noAvailableInternetConnection or
        // onTaskComplete.
        relative_progress.setVisibility(View.VISIBLE);

        // Only the mobile number goes through Util.validMobileNumber; the other values are sent as
        // typed, including a possibly empty company. The reply is handled in onTaskComplete under
        // ApiManager.ASYNC_BULK_ORDER.
        ApiManager.postBulkOrder(BulkOrderFormActivity.this,
                Objects.requireNonNull(edit_name.getText()).toString(),
                Util.validMobileNumber(Objects.requireNonNull(edit_mobile.getText()).toString()),
                Objects.requireNonNull(edit_email.getText()).toString(),
                edit_date.getText().toString(),
                Objects.requireNonNull(edit_count.getText()).toString(),
                Objects.requireNonNull(edit_company.getText()).toString(),
                Objects.requireNonNull(edit_venue.getText()).toString());
    }

    private void hideSoftInput(View v) {
        // Does nothing when the view is null or not attached to a window, since there is then no
        // token to hide the keyboard against.
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // Only hides the progress overlay; the message is not shown and the form keeps its input,
        // so the user can submit again.
        relative_progress.setVisibility(View.GONE);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String responseBody, int requestCode, String url) {
        // Progress is hidden for every request code, including codes not handled below.
        relative_progress.setVisibility(View.GONE);

        // Only the bulk-order code and 498 are handled; any other code does nothing beyond hiding
        // the progress overlay above.
        switch (requestCode) {
            /* BULK */
            case ApiManager.ASYNC_BULK_ORDER:
                try {
                    // Expects a JSON object with a "meta" object, which Gson maps to Meta; bad
                    // JSON or a missing "meta" key throws JSONException and lands in the catch
                    // below.
                    JSONObject jsonObject = new JSONObject(responseBody);
                    JSONObject jsonObjectMeta = jsonObject.getJSONObject("meta");
                    Meta meta = new Gson().fromJson(jsonObjectMeta.toString(), Meta.class);
                    // Both branches show the server's message, but only the success dialog has a
                    // listener that closes the form.
                    if (!meta.isError()) {
                        // Skips the dialog when the activity is stopped, so a reply that arrives
                        // in the background is dropped without any message to the user.
                        if (isActivityRunning) {
                            new AlertDialogBox.Builder()
                                    .setTitle(meta.getMessage())
                                    .setTextPositiveAction(getString(R.string.ok_button))
                                    .setAlertDialogSingleActionListener(() -> {
                                        // Returns RESULT_OK with an empty intent so the caller can
                                        // tell the request succeeded, then exits with the same
                                        // slide-up animation as back.
                                        Intent i = new Intent();
                                        setResult(RESULT_OK, i);
                                        finish();
                                        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                                    })
                                    .setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(BulkOrderFormActivity.this);
                        }
                    } else {
                        if (isActivityRunning) {
                            new AlertDialogBox.Builder()
                                    .setTitle(meta.getMessage())
                                    .setTextPositiveAction(getString(R.string.ok_button))
                                    .setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(BulkOrderFormActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // On a malformed body the error is printed and the user is told the outcome is unknown.
                    e.printStackTrace();
                    if (isActivityRunning) {
                        new AlertDialogBox.Builder()
                                .setTitle("Could not confirm your request. Please check before trying again.")
                                .setTextPositiveAction(getString(R.string.ok_button))
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold")
                                .buildDialog(BulkOrderFormActivity.this);
                    }
                }
                break;
            /* INVALID TOKEN */
            case 498:
                // The refresh and the restart run on a new thread, away from the thread that
                // delivered this callback; the restarted task uses headers read after the refresh,
                // so the two calls must stay in this order.
                new Thread(() -> {
                    Util.getRefreshAuthToken(BulkOrderFormActivity.this);
                    task.restartTask(Util.getHeaders(BulkOrderFormActivity.this));
                }).start();
                break;
        }
    }
}
