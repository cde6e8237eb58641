/*
 * Lets a signed-in customer enter a name and email, checks both on the device, and sends them with
 * the stored phone number as a profile update. onCreate reads two intent flags and then calls
 * initializeViews, setEventForViews and defaultConfigurations in that order. The order matters
 * because the later two use the view fields the first one fills. Replies arrive in onTaskComplete,
 * which saves the returned customer under PREF_USER_DATA and calls getCartDetails to pick the next
 * screen from the flags and the cart total. A 498 reply refreshes the auth token on a worker
 * thread and restarts the same task.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fr.settings.AppSettings;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CartUtils;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAccountDetails extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener, LinkWalletCallback {
    private TextView text_title, text_submit, text_error_name, text_error_email;
    private View view_name, view_email;
    private LinearLayout button_back;
    private EditText edit_name, edit_email;
    private RelativeLayout relative_progress;
    private CoordinatorLayout coordinatorLayout;
    private Customer customer;
    private Toolbar toolbar;
    private static final String TAG = LogUtils.makeLogTag(ActivityAccountDetails.class.getSimpleName());
    /**
     * Read from the intent only when isFromCorporate is set. Otherwise it stays 0. It is handed
     * back to the caller as the "ButtonId" extra.
     */
    private int offerButtonId = 0;
    /**
     * Both flags are set once in onCreate. getCartDetails tests isFromCorporate first, so it wins
     * when both are true.
     */
    private boolean isFromCorporate = false, isPayOnDelivery = false;

    /**
     * Runs only after a successful save and chooses where to go, checking in this order. A
     * corporate caller gets RESULT_OK with the button id back. Pay-on-delivery simply closes. A
     * cart whose gross total is above zero is refreshed and then leads to the address screen.
     * Anything else opens the address list. Example: both flags false and a gross total of 0 leads
     * to customerChooseAddressListActivity(this, false).
     */
    private void getCartDetails() {
        if (isFromCorporate) {
            Intent intent = new Intent();
            intent.putExtra("ButtonId", offerButtonId);
            setResult(RESULT_OK, intent);
            finish();
        } else if (isPayOnDelivery) {
            finish();
        } else if (CartUtils.getCartPayables(ActivityAccountDetails.this) != null && CartUtils.getCartPayables(ActivityAccountDetails.this).getGross_total() > 0) {
            relative_progress.setVisibility(View.VISIBLE);
            LogUtils.verbose(TAG, " Calling getCartDetails after login");
            // Util.getCart runs on a worker thread. Its boolean result is posted back with
            // runOnUiThread, because the overlay, navigation and snackbar must be touched on the
            // main thread.
            new Thread(() -> {
                boolean cartFetched = Util.getCart(ActivityAccountDetails.this);
                runOnUiThread(() -> {
                    relative_progress.setVisibility(View.GONE);
                    if (cartFetched) {
                        Navigator.addressActivity(ActivityAccountDetails.this);
                        finish();
                    } else {
                        Snackbar.make(coordinatorLayout, "Oops. Something went wrong!", Snackbar.LENGTH_LONG).show();
                    }
                });
            }).start();
        } else {
            Navigator.customerChooseAddressListActivity(this, false);
            finish();
        }
    }

    /**
     * Must run before initializeViews looks up the back button, title and save view, since those
     * are searched inside the toolbar assigned here.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Name is checked before email, so only the first failing field shows its error and takes
     * focus. Example: a name of "   " trims to empty, shows the name error, and leaves the email
     * unchecked. Both values are trimmed before they are sent.
     */
    private void submitDetails() {
        if (edit_name.getText().toString().trim().isEmpty()) {
            text_error_name.setVisibility(View.VISIBLE);
            edit_name.requestFocus();
        } else if (!Util.isValidEmail(edit_email.getText().toString().trim())) {
            text_error_email.setVisibility(View.VISIBLE);
            // Moves the cursor to the end of the email text before focusing it.
            edit_email.setSelection(edit_email.getText().length());
            edit_email.requestFocus();
        } else {
            relative_progress.setVisibility(View.VISIBLE);
            // The phone number comes from the customer loaded in defaultConfigurations.
            // Concatenating with "" turns it into a String. The overlay shown above is hidden
            // again in onTaskComplete or noAvailableInternetConnection.
            ApiManager.putProfileDetails(this, edit_name.getText().toString().trim(), customer.getPhone_no() + "", edit_email.getText().toString().trim());
        }
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        // Parsed from the same PREF_USER_DATA preference that onTaskComplete overwrites after a
        // save.
        customer = new Gson().fromJson(AppSettings.getValue(this, "PREF_USER_DATA", ""), Customer.class);
        FontUtils.setCustomFont(this, edit_email, "Regular");
        FontUtils.setCustomFont(this, edit_name, "Regular");
        FontUtils.setCustomFont(this, text_error_email, "Light");
        FontUtils.setCustomFont(this, text_error_name, "Light");
        FontUtils.setDefaultFont(this, text_title);
        edit_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        text_title.setText(R.string.title_account_details);
        // The underline view below each field turns the hint blue while the field has focus and
        // grey otherwise.
        edit_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_email.setBackgroundResource(R.color.blue_login_hint);
                } else {
                    view_email.setBackgroundResource(R.color.grey4);
                }
            }
        });
        edit_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing the error before every edit makes it disappear as soon as the user
                // starts correcting the field.
                text_error_email.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_name.setBackgroundResource(R.color.blue_login_hint);
                } else {
                    view_name.setBackgroundResource(R.color.grey4);
                }
            }
        });
        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text_error_name.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        // These three views are found inside the toolbar rather than the activity layout. The
        // title id comes from a different R class.
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        text_submit = Util.genericView(toolbar, R.id.text_save);
        text_error_name = Util.genericView(this, R.id.text_error_name);
        text_error_email = Util.genericView(this, R.id.text_error_email);
        edit_email = Util.genericView(this, R.id.edit_email);
        edit_name = Util.genericView(this, R.id.edit_name);
        view_email = Util.genericView(this, R.id.view_email);
        view_name = Util.genericView(this, R.id.view_name);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        coordinatorLayout = Util.genericView(this, R.id.coordinate_layout);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        relative_progress.setVisibility(View.GONE);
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
            case R.id.text_save:
                submitDetails();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        isFromCorporate = getIntent().getBooleanExtra("isFromCorporate", false);
        isPayOnDelivery = getIntent().getBooleanExtra("isPayOnDelivery", false);
        if (isFromCorporate)
            offerButtonId = getIntent().getIntExtra("ButtonId", 0);
        initializeViews();
        setEventForViews();
        defaultConfigurations();
    }

    /**
     * Every request code hides the progress overlay, including codes that no case below handles.
     */
    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String url) {
        // The progress overlay is hidden for every request code, including ones handled below and
        // ones not handled at all.
        relative_progress.setVisibility(View.GONE);
        switch (requestCode) {
            case ApiManager.ASYNC_EDIT_PROFILE:
                try {
                    JSONObject jsonRest = new JSONObject(response);
                    // A missing "meta" or "customer" key throws JSONException, which the catch
                    // below turns into a generic snackbar. A null meta shows nothing at all.
                    Meta meta = new Gson().fromJson(jsonRest.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null) {
                        if (!meta.isError()) {
                            LogUtils.verbose(TAG, " Got customer data " + jsonRest.getJSONObject("customer").toString());
                            // The new customer JSON is saved before the helper calls below run, so
                            // Util.getCustomer reads the updated record.
                            AppSettings.setValue(this, "PREF_USER_DATA", jsonRest.getJSONObject("customer").toString());
                            customer = new Gson().fromJson(jsonRest.getJSONObject("customer").toString(), Customer.class);
                            Util.isSimplEligible(this, Util.getCustomer(this), TAG);
                            getCartDetails();
                        } else
                            Snackbar.make(coordinatorLayout, meta.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!", Snackbar.LENGTH_LONG).show();
                }
                break;
            // A 498 reply triggers a token refresh followed by restartTask with fresh headers.
            // Both are blocking calls, so they run together on a new thread to keep them in that
            // order.
            case 498:
                new Thread(() -> {
                    Util.getRefreshAuthToken(ActivityAccountDetails.this);
                    okHttpTask.restartTask(Util.getHeaders(ActivityAccountDetails.this));
                }).start();
                break;
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        text_submit.setOnClickListener(this);
        button_back.setOnClickListener(this);
    }

    @Override
    public void onWalletLinking(String paymentCode, LinkWalletResponse linkWalletResponse) {

    }
}
