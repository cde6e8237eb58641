package com.galtatia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.databinding.ActivityShareReferralCodeBinding;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

/**
 * Refer and earn inside the main screen: the refer tab, the offers section and the "share" app
 * shortcut. Same content as ShareReferralCodeActivity; a guest is sent to login first.
 */
public class ShareReferralCodeFragment extends ProjectFragment implements OkHttpTaskListener {

    private ActivityShareReferralCodeBinding binding;
    private boolean viewsReady;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityShareReferralCodeBinding.inflate(inflater, container, false);
        binding.toolBar.textTitle.setText(getString(R.string.title_nav_refer_earn));
        // Opened as the refer tab there is nowhere to go back to; from the shortcut or the offers
        // section there is.
        boolean fromBottomNav = getArguments() == null || getArguments().getBoolean("isFromBottomNav", true);
        binding.toolBar.buttonBack.setVisibility(fromBottomNav ? View.GONE : View.VISIBLE);
        binding.toolBar.buttonBack.setOnClickListener(v -> requireActivity().onBackPressed());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).setBottomNavVisibility(true);
        }
        init();
    }

    private void init() {
        if (!Util.isUserLoggedIn(requireContext())) {
            Navigator.loginActivityForResult(requireActivity(), R.id.button_profile);
        } else if (!viewsReady) {
            viewsReady = true;
            binding.referAndEarnView.init();
            // With no referral code yet, customer details are fetched first.
            if (Util.getCustomer(requireContext()).getReferral_code() == null) {
                ApiManager.getCustomerDetails(this);
            } else {
                ApiManager.getReferAndEarnData(this);
            }
            Util.behaviourAnalytics(((MainActivity) requireActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
                    Constants.PREVIOUS_SCREEN, getString(R.string.title_nav_refer_earn));
        }
    }

    public boolean isBottomSheetExpanded() {
        return viewsReady && binding.referAndEarnView.isBottomSheetExpanded();
    }

    public void collapseShareAndReferView() {
        binding.referAndEarnView.collpaseReferAndEarnView();
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        if (binding != null) {
            binding.referAndEarnView.handleNetworkResponse(task, response, requestCode, url);
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        if (binding != null) {
            binding.referAndEarnView.handleNetworkFailure();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        viewsReady = false;
    }
}
