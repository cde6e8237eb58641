/*
 * Shows the terms and conditions as a list fetched from the server. onCreateView inflates the
 * layout, binds the toolbar and views, hides the bottom navigation and starts the request with the
 * progress overlay shown. Results come back through the OkHttpTaskListener callbacks.
 * onTaskComplete parses the response into a TermsRequest and hands its terms to a RecyclerView
 * adapter. noAvailableInternetConnection shows a no-network view, and its retry repeats the bind,
 * listener and request steps. The back button passes control to the activity's back handling.
 */
package com.galtatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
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

public class TermsFragment extends ProjectFragment implements OkHttpTaskListener, View.OnClickListener {
    private static final String TAG = LogUtils.makeLogTag(TermsFragment.class);
    private View view;
    private RelativeLayout relative_progress;
    private LinearLayout button_back;
    private Toast toast;
    private Toolbar toolbar;
    private NoInternetView noInternetView;
    private RecyclerView terms_list;
    private TextView text_title;
    private TermsRecycleAdapter adapter;

    /**
     * Installs the fragment's toolbar as the activity's action bar, with elevation 8 and the
     * built-in title hidden, since the title is shown in text_title instead. A
     * NullPointerException on the way is ignored.
     */
    private void setUpToolBar() {
        try {
            toolbar = (Toolbar) Util.genericView(view, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8f);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException npe) {
        }
    }

    public void defaultConfigurations() {
        // The progress overlay stays visible until onTaskComplete or noAvailableInternetConnection
        // hides it.
        relative_progress.setVisibility(View.VISIBLE);
        text_title.setText(getString(R.string.title_terms_and_conditions));

        // The response is delivered back to this fragment through the OkHttpTaskListener
        // callbacks, tagged with ASYNC_GET_TERMS.
        ApiManager.getTermsAndConditions(this);
    }

    public void initializeViews() {
        setUpToolBar();
        // The title and back button are searched from the toolbar's root view, the whole window
        // hierarchy, rather than from this fragment's view.
        text_title = (TextView) Util.genericView(toolbar.getRootView(), com.galtatia.mealfulwraps.R.id.text_title);
        button_back =  (LinearLayout) Util.genericView(toolbar.getRootView(), R.id.button_back);
        relative_progress = (RelativeLayout) Util.genericView(view, R.id.relative_progress);
        terms_list = (RecyclerView) Util.genericView(view, R.id.list_terms);
        text_title.setText(getString(R.string.title_terms_and_conditions));
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // The callback can arrive after the fragment has left its activity, so nothing is touched
        // unless it is still added.
        if (getActivity() == null || !isAdded())
            return;
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        text_title.setText(getString(R.string.title_data_services));
        if (requestCode == ApiManager.ASYNC_GET_TERMS) {
            LogUtils.verbose(TAG, message);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            requireActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_terms, container, false);
        initializeViews();
        ((MainActivity) requireActivity()).setBottomNavVisibility(false);
        setEventForViews();
        defaultConfigurations();
        // The retry action hides the no-network view and runs the setup again, which rebinds the
        // views, re-attaches the back listener and sends a fresh request.
        noInternetView = new NoInternetView((LinearLayout) view.findViewById(R.id.layout_nonetwork), "true",
                () -> {
                    noInternetView.setVisibility(false);
                    initializeViews();
                    setEventForViews();
                    defaultConfigurations();
                });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen event is logged on every resume, not only on the first display.
        Util.behaviourAnalytics(((MainActivity)getActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_terms_and_conditions));
    }

     @Override
    public void onTaskComplete(final OkHttpTask task, final String response, final int requestCode, final String url) {
        // The overlay is hidden before the status check, so it stays hidden during the
        // token-refresh retry below.
        relative_progress.setVisibility(View.GONE);
        // 498: auth token expired, refresh it and retry the request
        if (requestCode == 498) {
            // Token refresh and the restart, with freshly built headers, run on a new background
            // thread; the retried response comes back through this same callback.
            new Thread(() -> {
                            Util.getRefreshAuthToken(getActivity());
                            task.restartTask(Util.getHeaders(getActivity()));
            }).start();

            return;
        }

        // Only the terms request is handled here; all other codes are ignored.
        if (requestCode != ApiManager.ASYNC_GET_TERMS) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        JSONObject jResponse;
        TermsRequest terms = null;
        try {
            // The response is first parsed as a JSONObject, so malformed text shows the generic
            // toast and returns before Gson maps it into a TermsRequest.
            jResponse = new JSONObject(response);
            terms = new Gson().fromJson(jResponse.toString(), TermsRequest.class);
        } catch (JSONException e) {
            e.printStackTrace();
            Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
            return;
        }
        if (terms == null || terms.getMeta() == null || terms.getMeta().isError()) {
            if (terms.getMeta() != null) {
                // When the server reports an error in meta, its own message is shown to the user.
                Util.intentCreateToast(getActivity(), toast, terms.getMeta().getMessage(), Toast.LENGTH_SHORT);
            } else {
                Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
            }
            return;
        }

        LogUtils.verbose(TAG, " SIze is " + terms.getTerms().size());

        if (getActivity() == null) {
            return;
        }
        // Each successful response builds a new adapter and layout manager, replacing whatever the
        // list showed before.
        adapter = new TermsRecycleAdapter(terms.getTerms());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        terms_list.setLayoutManager(mLayoutManager);
        terms_list.setItemAnimator(new DefaultItemAnimator());
        terms_list.setAdapter(adapter);
    }

    public void setEventForViews() {
        button_back.setOnClickListener(this);
    }

}
