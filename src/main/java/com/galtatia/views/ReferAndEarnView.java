package com.galtatia.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galtatia.R;
import com.galtatia.adapters.ShareItemGridListAdapter;
import com.galtatia.databinding.FragmentShareBinding;
import com.galtatia.models.Component;
import com.galtatia.models.ShareAndEarnModel;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.fr.settings.AppSettings;
import com.galtatia.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Refer and earn content: the customer's referral code, the offer text from the server and a grid
 * of apps to share the invite with ("more" opens a sheet with every app that can share text).
 * Its host (an activity or fragment) makes the requests and hands their responses here.
 */
public class ReferAndEarnView extends FrameLayout implements ShareItemGridListAdapter.ShareAndReferSheet {

    private static final List<String> SHARE_APPS = Arrays.asList("com.whatsapp", "com.facebook.orca", "com.twitter.android",
            "com.google.android.gm", "copy_to_clipboard", "more");

    private FragmentShareBinding binding;
    private BottomSheetBehavior<View> sheetBehavior;
    private Intent sendIntent;
    private String whatsAppText;
    private final ArrayList<String> twitterMessage = new ArrayList<>();

    public ReferAndEarnView(Context context) {
        super(context);
    }

    public ReferAndEarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        removeAllViews();
        binding = FragmentShareBinding.inflate(LayoutInflater.from(getContext()), this, true);
        View sheet = binding.shareAndReferBottomSheet.getRoot();
        sheetBehavior = new BottomSheetBehavior<>();
        sheetBehavior.setHideable(true);
        ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).setBehavior(sheetBehavior);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.bgDim.setOnClickListener(v -> collpaseReferAndEarnView());
        binding.textReferralCode.setOnClickListener(v -> copyCode());
        binding.groupShare.setVisibility(View.GONE);
        showReferralCode();
    }

    private void showReferralCode() {
        if (Util.getCustomer(getContext()) != null) {
            binding.textReferralCode.setText(Util.getCustomer(getContext()).getReferral_code());
        }
    }

    private void copyCode() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("referral_code", binding.textReferralCode.getText()));
        Toast.makeText(getContext(), binding.textReferralCode.getText(), Toast.LENGTH_SHORT).show();
    }

    /** The activity or fragment that hosts this view makes the follow-up request. */
    private OkHttpTaskListener host() {
        try {
            Fragment fragment = FragmentManager.findFragment(this);
            if (fragment instanceof OkHttpTaskListener) return (OkHttpTaskListener) fragment;
        } catch (IllegalStateException notInFragment) {
            // hosted directly by an activity
        }
        return (OkHttpTaskListener) getContext();
    }

    public void handleNetworkResponse(OkHttpTask task, String response, int requestCode, String url) {
        if (binding == null) return;
        try {
            JSONObject json = new JSONObject(response);
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
            if (meta.isError()) {
                Toast.makeText(getContext(), meta.getMessage(), Toast.LENGTH_SHORT).show();
                handleNetworkFailure();
                return;
            }
            if (requestCode == ApiManager.ASYNC_GET_CUSTOMER_DETAILS) {
                AppSettings.setValue(getContext(), "PREF_USER_DATA", json.getJSONObject("customer").toString());
                showReferralCode();
                ApiManager.getReferAndEarnData(host());
            } else if (requestCode == ApiManager.ASYNC_GET_REFER_AND_EARN_DATA) {
                showReferAndEarn(new Gson().fromJson(response, ShareAndEarnModel.class));
                if (json.has("customer")) {
                    binding.textReferralCode.setText(json.getJSONObject("customer").optString("referral_code"));
                }
            }
        } catch (JSONException e) {
            handleNetworkFailure();
        }
    }

    private void showReferAndEarn(ShareAndEarnModel model) {
        String shareText = "";
        for (Component component : model.getComponent()) {
            if ("header".equals(component.getType())) {
                binding.textInviteFriends.setText(component.getTitle());
                if (component.getProps() != null) binding.textInfoShareAndEarn.setText(component.getProps().getText());
            } else if ("share".equals(component.getType())) {
                binding.textInviteCodeTitle.setText(component.getTitle());
                if (component.getProps() != null) {
                    shareText = component.getProps().getOther() != null ? component.getProps().getOther() : component.getProps().getText();
                    whatsAppText = component.getProps().getWhatsapp() != null ? component.getProps().getWhatsapp() : shareText;
                    twitterMessage.clear();
                    twitterMessage.add(component.getTitle());
                    twitterMessage.add(component.getProps().getTwitter() != null ? component.getProps().getTwitter() : shareText);
                }
            }
        }
        sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.title_nav_refer_earn));
        binding.gridviewShareItems.setAdapter(new ShareItemGridListAdapter(getContext(), sendIntent, SHARE_APPS, this, whatsAppText, twitterMessage));
        binding.groupShare.setVisibility(View.VISIBLE);
        binding.groupNoShare.setVisibility(View.GONE);
    }

    public void handleNetworkFailure() {
        if (binding == null) return;
        binding.groupShare.setVisibility(View.GONE);
        binding.groupNoShare.setVisibility(View.VISIBLE);
    }

    /** Opens the sheet with every app that can share the invite. */
    @Override
    public void showMore() {
        List<String> everyApp = new ArrayList<>();
        for (ResolveInfo info : getContext().getPackageManager().queryIntentActivities(sendIntent, 0)) {
            everyApp.add(info.activityInfo.packageName);
        }
        everyApp.add("copy_to_clipboard");
        binding.shareAndReferBottomSheet.shareItemsGridview.setAdapter(
                new ShareItemGridListAdapter(getContext(), sendIntent, everyApp, this, whatsAppText, twitterMessage));
        binding.bgDim.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public boolean isBottomSheetExpanded() {
        return sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void collpaseReferAndEarnView() {
        binding.bgDim.setVisibility(View.GONE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
