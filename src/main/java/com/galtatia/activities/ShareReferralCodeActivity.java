/*
 * Shows the refer-and-earn screen, but only to a logged-in user. When nobody is logged in, it
 * opens login and waits for the result: on success it builds the screen, and on cancel it backs
 * out. After that, every network result or failure from the API calls is passed on to the
 * ReferAndEarnView, which renders the data. The back button first collapses that view's bottom
 * sheet, if it is expanded, before leaving.
 */
package com.galtatia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;
import com.galtatia.views.ReferAndEarnView;

public class ShareReferralCodeActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private Toolbar toolbar;
    private LinearLayout button_back;
    private TextView text_title;
    /**
     * Stays null until initializeViews runs, so it is still null while the user is being sent to
     * login; onBackPressed checks for that.
     */
    private ReferAndEarnView referAndEarnView;

    public static final String CONTACT_SYNC_ENABLED_KEY = "contact_sync_enabled";
    /**
     * Read from Constants.PREVIOUS_SCREEN when the activity is built, and sent to analytics as the
     * screen the user came from.
     */
    public String previousScreen = Constants.PREVIOUS_SCREEN;

    private String getPageTitle() {
        return this.getString(R.string.title_nav_refer_earn);
    }

    /**
     * Gate for building the screen. It runs from onCreate and again after a successful login, so
     * views are only looked up once a user exists.
     */
    private void init() {
        if(!Util.isUserLoggedIn(this)){
            Navigator.loginActivityForResult(ShareReferralCodeActivity.this,R.id.button_profile);
        }else{
            initializeViews();
            setEventForViews();
        }
    }

    /**
     * Assigns the toolbar field, so it must run before button_back and text_title are looked up
     * inside the toolbar. The built-in title is hidden because text_title shows it instead.
     */
    private void setUpToolBar(){
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        // Toolbar
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);

        //ReferAndEarnView
        referAndEarnView = Util.genericView(this, R.id.refer_and_earn_view);
        referAndEarnView.init();

        // A cached customer without a referral code is fetched again first; otherwise the
        // refer-and-earn data is requested directly. This activity is the OkHttpTaskListener, and
        // onTaskComplete forwards whatever comes back to the view.
        if(Util.getCustomer(this).getReferral_code()==null){
            ApiManager.getCustomerDetails(this);
        }else{
            ApiManager.getReferAndEarnData(this);
        }

        text_title.setText(getPageTitle());
        Util.behaviourAnalytics(firebaseAnalytics,Constants.CUSTOM_SCREEN_EVENT,previousScreen,getPageTitle());
    }

    @Override
    public void setEventForViews() {
        button_back.setOnClickListener(this);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        referAndEarnView.handleNetworkFailure();
    }

    /**
     * Back first closes an open bottom sheet and stays on the screen; only a second press leaves,
     * with the reverse slide animation.
     */
    @Override
    public void onBackPressed() {
        if(referAndEarnView!=null) {
            if (referAndEarnView.isBottomSheetExpanded()){
                referAndEarnView.collpaseReferAndEarnView();
            }
            else {
                super.onBackPressed();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
            }
        }else{
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The layout must be set before init, because init looks up views in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_referral_code);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        init();
    }

    /**
     * Only START_LOGIN results are handled: OK builds the screen, while a cancel leaves through
     * onBackPressed, where referAndEarnView is still null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.START_LOGIN) {
            init();
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == RequestCodes.START_LOGIN) {
            onBackPressed();
        }
    }

    /**
     * Every response, whatever its request code, goes to the view unchanged, and the view tells
     * the requests apart.
     */
    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        referAndEarnView.handleNetworkResponse(task,response,requestCode,url);
    }
}
