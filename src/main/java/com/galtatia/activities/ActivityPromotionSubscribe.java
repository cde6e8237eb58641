/*
 * Lets the user turn promotional mail, SMS and push messages on or off. The cached customer JSON
 * fills the three switches, and the save button is shown only when that customer and its
 * subscription exist. Saving sends the switch states to the server. On success the same states are
 * written back into the cached customer and the screen closes; otherwise a snackbar shows the
 * server message or a generic error. An expired-token reply refreshes the token and reruns the
 * request.
 */
package com.galtatia.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fr.settings.AppSettings;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.customer.Subscription;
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

public class ActivityPromotionSubscribe extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private LinearLayout button_back;
    private TextView text_title, text_mail, text_message, text_push, text_sms;
    private SwitchCompat switch_mail, switch_sms, switch_push;
    private Toolbar toolbar;
    private Button button_save;
    private RelativeLayout relative_progress;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Parsed from the cached user data in defaultConfigurations and written back after a
     * successful save.
     */
    private Customer customer;
    private Toast toast;
    private static final String TAG = LogUtils.makeLogTag(ActivityPromotionSubscribe.class.getSimpleName());

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_subscribe);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


        // Views are looked up before defaultConfigurations sets their text and checked states, and
        // listeners are attached last.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(ActivityPromotionSubscribe.this, text_mail, "Regular");
        FontUtils.setCustomFont(ActivityPromotionSubscribe.this, text_sms, "Regular");
        FontUtils.setCustomFont(ActivityPromotionSubscribe.this, text_push, "Regular");
        FontUtils.setCustomFont(ActivityPromotionSubscribe.this, button_save, "Regular");
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        text_title.setText(R.string.msg_promotion_subscription);
        // The spans use fixed character offsets into the msg_subscribe string, so that string must
        // be at least 149 characters long or setSpan throws, and editing its text shifts which
        // characters turn bold.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.msg_subscribe));
        StyleSpan font_bold = new StyleSpan(Typeface.BOLD);
        StyleSpan font_regular = new StyleSpan(Typeface.NORMAL);
        StyleSpan font_bold_last = new StyleSpan(Typeface.BOLD);

        spannableStringBuilder.setSpan(font_regular, 0, 149, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // These spans lie over the regular span, so their two ranges come out bold while the rest
        // stays normal.
        spannableStringBuilder.setSpan(font_bold, 88, 96, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(font_bold_last, 112, 118, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        text_message.setText(spannableStringBuilder);

        // Gson returns null for the empty default, so a missing record leaves customer null.
        customer = new Gson().fromJson(AppSettings.getValue(this, "PREF_USER_DATA", ""), Customer.class);

        // The button stays hidden unless the switches could be filled from a stored subscription;
        // because a save needs the button, the success branch in onTaskComplete is only reached
        // with a non-null customer.
        button_save.setVisibility(View.GONE);
        if (customer != null && customer.getSubscription() != null) {
            switch_mail.setChecked(customer.getSubscription().isAllow_mail());
            switch_push.setChecked(customer.getSubscription().isAllow_push());
            switch_sms.setChecked(customer.getSubscription().isAllow_sms());
            button_save.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();

        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        text_mail = Util.genericView(this, R.id.text_mail);
        text_sms = Util.genericView(this, R.id.text_sms);
        text_push = Util.genericView(this, R.id.text_push);
        text_message = Util.genericView(this, R.id.text_message);

        switch_push = Util.genericView(this, R.id.switch_push);
        switch_sms = Util.genericView(this, R.id.switch_sms);
        switch_mail = Util.genericView(this, R.id.switch_mail);

        button_save = Util.genericView(this, R.id.button_save);
        coordinatorLayout = Util.genericView(this, R.id.coordinate_layout);
        relative_progress = Util.genericView(this, R.id.relative_progress);

        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_promotion_subscription));
    }


    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        relative_progress.setVisibility(View.GONE);
        // The snackbar is shown for every request code, while the message is logged only for the
        // subscribe request.
        Snackbar.make(coordinatorLayout, R.string.msg_citrus_internet_error, Snackbar.LENGTH_SHORT).show();
        // Promotion subscribe request
        if (requestCode == ApiManager.ASYNC_PROMOTION_SUBSCRIBE)
            LogUtils.verbose(TAG, message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.button_save:
                // The overlay stays up until onTaskComplete or noAvailableInternetConnection hides
                // it.
                relative_progress.setVisibility(View.VISIBLE);
                subscribe();
                break;
        }
    }

    private void subscribe() {
        relative_progress.setVisibility(View.VISIBLE);
        // The flags are passed in the order mail, SMS, push.
        ApiManager.userPromotionSubscribe(this, switch_mail.isChecked(), switch_sms.isChecked(), switch_push.isChecked());
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String responseString, int requestCode, String url) {
        // The overlay is hidden for every request code, including the 498 retry.
        relative_progress.setVisibility(View.GONE);
        switch (requestCode) {

            // Promotion subscribe
            case ApiManager.ASYNC_PROMOTION_SUBSCRIBE:
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    Meta meta = (new Gson()).fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    // On success the toast uses the server message, then the switch states, read
                    // again at this point, become the cached subscription.
                    if (meta != null && !meta.isError()) {

                        Util.intentCreateToast(ActivityPromotionSubscribe.this, toast, meta.getMessage(), Toast.LENGTH_SHORT);

                        Subscription subscription = new Subscription();
                        subscription.setAllow_mail(switch_mail.isChecked());
                        subscription.setAllow_push(switch_push.isChecked());
                        subscription.setAllow_sms(switch_sms.isChecked());

                        customer.setSubscription(subscription);
                        // The whole customer is serialised again and overwrites PREF_USER_DATA, so
                        // the next visit shows the saved states.
                        AppSettings.setValue(ActivityPromotionSubscribe.this, "PREF_USER_DATA", (new Gson().toJson(customer)).toString());

                        // The screen closes with the same reverse slide that onBackPressed uses.
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    } else if (meta != null) {
                        Snackbar.make(coordinatorLayout, meta.getMessage(), Snackbar.LENGTH_SHORT).show();
                    } else
                        Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!", Snackbar.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Snackbar.make(coordinatorLayout, "Oops. Something went wrong!", Snackbar.LENGTH_SHORT).show();
                }
                break;

            // Auth token expired: refresh it and retry the request
            case 498: {
                // The refresh and the restart run in order on one new thread, so the rerun request
                // carries headers built after the refresh.
                new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    okHttpTask.restartTask(Util.getHeaders(this));
                }).start();
            }
            break;
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        button_save.setOnClickListener(this);
    }
}
