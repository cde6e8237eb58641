/*
 * Shows the terms and conditions in a scrolling list loaded from the server. onCreate inflates the
 * layout, plays an opening slide and then calls initializeViews, setEventForViews and
 * defaultConfigurations in that order. defaultConfigurations shows a spinner and starts the
 * request, passing this activity as the OkHttpTaskListener. onTaskComplete hides the spinner,
 * parses the reply into a TermsRequest with Gson and binds its terms to a TermsRecycleAdapter. A
 * 498 reply refreshes the auth token on a background thread and restarts the same task, and the
 * close button leaves through onBackPressed so the closing slide plays.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.TermsRecycleAdapter;
import com.galtatia.models.terms.TermsRequest;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsConditionActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private static final String TAG = LogUtils.makeLogTag(TermsConditionActivity.class.getSimpleName());
    private LinearLayout button_back;
    private ImageView button_back_icon;
    private TextView text_title;
    private RelativeLayout relative_progress;
    private RecyclerView terms_list;
    private Toast toast;
    private TermsRecycleAdapter adapter;
    private Toolbar toolbar;

    @Override
    public void initializeViews() {
        button_back = Util.genericView(this, R.id.button_back);
        // The title id is taken from the com.galtatia.mealfulwraps R class, not from this
        // package's R.
        text_title = Util.genericView(this, com.galtatia.mealfulwraps.R.id.text_title);
        button_back_icon = Util.genericView(this, R.id.button_back_icon);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        terms_list = Util.genericView(this, R.id.list_terms);
        text_title.setText(getString(R.string.title_terms_and_conditions));
        // The back button shows a close icon here, which fits the screen sliding in from above.
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white);
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);
    }

    @Override
    public void defaultConfigurations() {
        // The spinner stays visible until onTaskComplete or noAvailableInternetConnection hides
        // it.
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.getTermsAndConditions(this);

    }

    @Override
    public void setEventForViews() {
        button_back.setOnClickListener(this);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        relative_progress.setVisibility(View.GONE);
        // The spinner hides for any task, but only the terms task logs the message.
        if (requestCode == ApiManager.ASYNC_GET_TERMS) {
            LogUtils.verbose(TAG, message);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide_out_up animation applies to the finish that super
        // starts.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                // The close button reuses onBackPressed, so both ways out play the same closing
                // transition.
                onBackPressed();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        // The opening slide pairs with the slide_out_up played in onBackPressed.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        // These three calls must stay in this order: setEventForViews and defaultConfigurations
        // use button_back and relative_progress, which stay null until initializeViews has looked
        // them up.
        initializeViews();
        setEventForViews();
        defaultConfigurations();
        // Logs a screen-view event through the inherited firebaseAnalytics field.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, "TERMS & CONDITIONS");
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int requestCode, String url) {
        // The spinner is hidden before the switch, so it also hides for request codes that no case
        // handles.
        relative_progress.setVisibility(View.GONE);

        switch (requestCode) {
            case ApiManager.ASYNC_GET_TERMS:
                // A parse failure leaves this null, so the check below also fails and a second
                // toast follows the one in the catch block.
                TermsRequest termsRequest = null;
                try {
                    // JSONObject first confirms the reply is a JSON object, and its re-serialised
                    // text is what Gson reads.
                    JSONObject jsonObject = new JSONObject(result);
                    termsRequest = new Gson().fromJson(jsonObject.toString(), TermsRequest.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);

                }
                // The list is built only when the reply carries meta and isError is false. A
                // missing body, missing meta or error flag all lead to the generic toast.
                if (termsRequest != null && termsRequest.getMeta() != null && !termsRequest.getMeta().isError()) {

                    LogUtils.debug(TAG, " Size is " + termsRequest.getTerms().size());
                    adapter = new TermsRecycleAdapter(termsRequest.getTerms());
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    terms_list.setLayoutManager(mLayoutManager);
                    terms_list.setItemAnimator(new DefaultItemAnimator());
                    terms_list.setAdapter(adapter);
                } else {
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }

                break;

            case 498:
                // Authorization expired: refresh the token and retry the request
                new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    //noinspection unchecked
                    task.restartTask(Util.getHeaders(this));
                }).start();
                break;
        }

    }

    /**
     * Installs the toolbar as the action bar with no elevation and no default title.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
