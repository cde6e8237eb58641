/*
 * Shows a help and support screen that lists FAQ categories fetched through a view model, with a
 * toolbar back button. onCreateView sets the screen up in a fixed order: it looks up the views,
 * wires the click listener, attaches the LiveData observers (which also requests the FAQ data),
 * then sets the title and turns progress on so a skeleton layout shows until the FAQ response
 * arrives. The retry callback of the no-network view runs that same sequence again. A helper
 * builds a feedback email intent carrying app, OS and device details, plus customer details when
 * the stored login flag allows.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.adapters.FaqRecycleAdapter;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.ContactUsFragmentViewModel;

public class ContactUsFragment extends ProjectFragment implements View.OnClickListener {

    private static final String TAG = LogUtils.makeLogTag(ContactUsFragment.class);
    private TextView txt_title;
    private LinearLayout button_menu;
    private RecyclerView recycle_faq_category;
    private View view;
    private Toolbar toolbar;
    private MainActivity mainActivity;
    private FaqRecycleAdapter adapter;
    private ContactUsFragmentViewModel viewModel;
    private ScrollView container;
    private RelativeLayout relative_progress;
    private NoInternetView noInternetView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so its LiveData outlives a recreated fragment
        // view.
        viewModel = ViewModelProviders.of(this).get(ContactUsFragmentViewModel.class);
        view = inflater.inflate(R.layout.fragment_contactus,
                container, false);
        // This must run before setEventForViews and defaultConfigurations, which use the
        // button_menu and txt_title fields it fills.
        initializeViews();
        ((MainActivity) requireActivity()).setBottomNavVisibility(false);
        setEventForViews();
        attachObservers();
        defaultConfigurations();
        // On retry the view is hidden and the whole setup runs again; attachObservers removes its
        // earlier observers first, so repeating it does not stack duplicate observers.
        noInternetView = new NoInternetView(view.findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
                initializeViews();
                setEventForViews();
                attachObservers();
                defaultConfigurations();
            }


        });
        return view;
    }

    private void initializeViews() {
        setUpToolBar();
        txt_title = (TextView) Util.genericView(toolbar.getRootView(), com.galtatia.mealfulwraps.R.id.text_title);
        button_menu = (LinearLayout) Util.genericView(toolbar.getRootView(), R.id.button_back);
        recycle_faq_category = (RecyclerView) Util.genericView(view, R.id.recycle_faq_category);
        relative_progress = (RelativeLayout) Util.genericView(view, R.id.relative_progress);
        // The loading state is shown by the skeleton screen driven by the progress LiveData, so
        // this progress layout starts hidden.
        relative_progress.setVisibility(View.GONE);
    }

    private void setUpToolBar() {
        // A NullPointerException, for example from a null activity or a missing support action
        // bar, is caught so the rest of the setup still runs.
        try {
            toolbar = (Toolbar) Util.genericView(view, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8.0F);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException e) {
        }
    }

    private void attachObservers() {
        // Clearing observers before observing again keeps repeated calls from the retry path from
        // registering the same handlers twice.
        viewModel.getInternetAccessLD().removeObservers(getViewLifecycleOwner());
        viewModel.getAuthorizedLD().removeObservers(getViewLifecycleOwner());
        viewModel.progress().removeObservers(getViewLifecycleOwner());
        viewModel.getInternetAccessLD().observe(getViewLifecycleOwner(), internetAccess -> {
            if (internetAccess != null) {

            }
        });
        viewModel.getAuthorizedLD().observe(getViewLifecycleOwner(), authorized -> {
            // Only an explicit false opens login; a null value leaves the screen as it is.
            if (authorized != null && !authorized) {
                Navigator.loginActivityForResult(getActivity(), R.id.button_terms);
            }
        });
        // The request is made before the response observer is attached; LiveData delivers its
        // latest value when observation begins, so a result that is already set is still received.
        viewModel.getFaq(0);
        viewModel.getFaqRequestLiveData().removeObservers(getViewLifecycleOwner());
        viewModel.getFaqRequestLiveData().observe(getViewLifecycleOwner(), faqRequest -> {
            // A null response, or one whose meta reports an error, leaves the list unchanged, but
            // progress is still turned off below so the skeleton does not stay up.
            if (faqRequest != null && !faqRequest.getMeta().isError()) {
                // Each successful emission builds a new adapter and layout manager, replacing the
                // previous list.
                adapter = new FaqRecycleAdapter(faqRequest.getFaq_types());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recycle_faq_category.setLayoutManager(layoutManager);
                recycle_faq_category.setItemAnimator(new DefaultItemAnimator());
                recycle_faq_category.setAdapter(adapter);
            }
            viewModel.showProgress(false);
        });
        viewModel.progress().observe(getViewLifecycleOwner(), Progress -> {
            if (Progress != null) {
                if (Progress == true) {
                    showSkeletonScreen(R.layout.skeleton_contact_us, container);
                } else {
                    hideSkeletonScreen();
                }
            }
        });
    }

    private void defaultConfigurations() {
        txt_title.setText(getResources().getString(R.string.title_help_support));
        // This shows the skeleton; the FAQ observer turns progress off again when a response
        // arrives.
        viewModel.showProgress(true);
    }

    private void setEventForViews() {
        button_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it hands off to the activity's back handling.
        switch (view.getId()) {
            case R.id.button_back:
                requireActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    private void sendEMail() {
        Gson gson = new Gson();
        // Customer is parsed from the JSON stored under PREF_USER_DATA and may be null; each use
        // below checks for that.
        Customer customer = gson.fromJson(AppSettings.getValue(getActivity(), "PREF_USER_DATA", ""), Customer.class);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
        String subject = "[Android] Feedback";
        subject += (customer != null ? " Email: " + customer.getEmail() + " Mobile: " + customer.getPhone_no() : "");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        String tempText = "";
        try {
            // Four leading newlines leave room for the user's text above the diagnostics. If
            // anything in this block throws, the body keeps whatever was assigned before the
            // failure.
            tempText = "\n\n\n\n" + "App Version: " + (getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0)).versionName
                    + "; Android Version: " + android.os.Build.VERSION.RELEASE + "; Device Name: " + getDeviceName() + "\n";

            // Customer details are added only when the logged-in flag is anything other than
            // "false" (case-insensitive) and a customer was parsed.
            if (!AppSettings.getValue(getActivity(), "PREF_IS_USER_LOGGED_IN", "false").equalsIgnoreCase("false") && customer != null) {
                tempText += "Name: " + customer.getName() + "; Email: " + customer.getEmail() + "; Mobile: " + customer.getPhone_no() + "\n\n";
            }
        } catch (Exception e) {

        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, tempText);
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto.
        startActivity(Intent.createChooser(sendIntent, "Send email..."));
        LogUtils.verbose(TAG, " Device name " + getDeviceName());

    }

    /**
     * The brand is not repeated when the model already begins with it (case-sensitive check).
     * Example: manufacturer "samsung", model "SM-G991B" gives "Samsung SM-G991B"; manufacturer
     * "Google", model "Google Pixel" gives "Google Pixel".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character is uppercased, so "samsung" becomes "Samsung" and "iPhone" becomes
     * "IPhone"; null or empty input returns "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume this sends a screen event whose screen name is the help and support
        // title, using the host MainActivity's firebaseAnalytics field.
        Util.behaviourAnalytics(((MainActivity) getActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_help_support));
    }
}
