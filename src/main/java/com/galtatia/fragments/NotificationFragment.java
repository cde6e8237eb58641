/*
 * Shows the saved notifications in a list, with its own toolbar and back button. onCreateView
 * inflates the layout, finds the views, hides the host's bottom navigation, wires the back button
 * and then fills the list. That order matters because later steps read fields that initializeViews
 * assigns. When no notifications are stored, a placeholder layout replaces the list. Each time the
 * screen resumes, it logs a screen event labelled with the notifications title.
 */
package com.galtatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.galtatia.ProjectFragment;
import com.galtatia.activities.MainActivity;
import com.galtatia.adapters.NotificationRecycleAdapter;
import com.galtatia.mealfulwraps.R;
import com.galtatia.util.Constants;
import com.galtatia.util.NotificationUtil;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationFragment extends ProjectFragment implements View.OnClickListener {

    private View view;
    private Toolbar toolbar;

    private LinearLayout rl_nonotification, button_menu;

    private RecyclerView list_notifications;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.galtatia.R.layout.fragment_notification, container, false);
        // Must come before setEventForViews and defaultConfigration, which use button_menu,
        // list_notifications and rl_nonotification set here.
        initializeViews();
        ((MainActivity) requireActivity()).setBottomNavVisibility(false);
        setEventForViews();
        defaultConfigration();
        return view;
    }

    private void defaultConfigration() {
        // The list is a raw ArrayList, so Collections.sort relies on its elements implementing
        // Comparable and orders them by their own compareTo.
        ArrayList notifications = NotificationUtil.readNotifications(getActivity());
        // With zero items, the list is hidden and rl_nonotification is shown instead; no adapter
        // or layout manager is attached.
        if (notifications.size() > 0) {
            Collections.sort(notifications);
            NotificationRecycleAdapter notificationAdapter = new NotificationRecycleAdapter(notifications);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            list_notifications.setLayoutManager(manager);
            list_notifications.setItemAnimator(new DefaultItemAnimator());
            list_notifications.setAdapter(notificationAdapter);
            list_notifications.setVisibility(View.VISIBLE);
            rl_nonotification.setVisibility(View.GONE);
        } else {
            list_notifications.setVisibility(View.GONE);
            rl_nonotification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initializing views here
     */
    private void initializeViews() {
        // Runs first so that toolbar is set before the title and back button are looked up from
        // its root view.
        setUpToolBar();
        TextView textView = (TextView) Util.genericView(toolbar.getRootView(), R.id.text_title);
        // Uses the same button_back id that onClick checks for.
        button_menu = (LinearLayout) Util.genericView(toolbar.getRootView(), com.galtatia.R.id.button_back);
        list_notifications = (RecyclerView) Util.genericView(view, com.galtatia.R.id.list_notifications);
        rl_nonotification = (LinearLayout) Util.genericView(view, com.galtatia.R.id.rl_nonotification);
        textView.setText(getString(com.galtatia.R.string.title_notifications));
    }

    /**
     * setting events over here
     */
    private void setEventForViews() {
        button_menu.setOnClickListener(this);
    }

    /**
     * setup a tool bar here
     */
    private void setUpToolBar() {
        // If getSupportActionBar() returns null, the resulting NullPointerException is swallowed,
        // so the elevation and hidden title are skipped while the toolbar field stays assigned.
        try {
            toolbar = (Toolbar) Util.genericView(view, com.galtatia.R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException e) {
        }
    }


    /**
     * on click of views here
     */
    @Override
    public void onClick(View view) {
        // Only the back button registers this listener, so other clicks do nothing.
        if (view.getId() == com.galtatia.R.id.button_back) {
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reaches the host's firebaseAnalytics through the view's context as a MainActivity,
        // recording the notifications title under PREVIOUS_SCREEN on every resume.
        Util.behaviourAnalytics(((MainActivity) (view.getContext())).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(com.galtatia.R.string.title_notifications));

    }


}
