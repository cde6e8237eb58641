/*
 * Builds and drives the app's navigation drawer menu. onCreateView inflates the layout, binds the
 * rows, registers this fragment as the click listener for the rows and the offers button, shows
 * the stored-notification badge and highlights the home row. markSelected restyles every row: each
 * RelativeLayout inside the parent layout gets the deselected colour and default font, then the
 * chosen row turns bold in the selected colour. onClick acts on three ids: offers opens a web
 * form, rate-us runs a chain of dialogs that ends in a store rating or a feedback email, and share
 * sends a plain-text invite. The activity stored in onAttach is cast to MainActivity, and
 * markSelected and the dialog callbacks rely on that.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.dialogbox.RateUsDialog;
import com.galtatia.dialogbox.RateUsFeedbackDialog;
import com.galtatia.dialogbox.RateUsStarDialog;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.NotificationUtil;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

public class SlidingDrawerFragment extends ProjectFragment implements View.OnClickListener {

	/**
	 * Id of the row last passed to markSelected; it is the row that ends up styled as selected.
	 */
	private int selectedview_id;
	private MainActivity mainActivity;
	private boolean firstRun=false;
	private RelativeLayout button_home, button_profile, button_orders, button_favourite, button_notification, button_help_support,button_terms,button_pass,button_share,button_rateus;
	/**
	 * Container whose direct RelativeLayout children markSelected treats as drawer rows.
	 */
	private LinearLayout parant_layout;
	private TextView  text_notification_count, text_home,text_profile,text_terms,text_fav,text_pass,text_order,text_notify, text_rate,text_refer_and_earn;
	/**
	 * Root of the inflated drawer layout; every view lookup in initializeViews goes through it.
	 */
	View drawerMenu;
    private Button button_offers;

	/**
	 * Upper-cases only the first character and leaves the rest as is, so "acme" becomes "Acme".
	 * Null or empty input gives "", and a string that already starts with a capital is returned
	 * unchanged.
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

	private void defaultConfiguration() {
		// The badge shows the size of the notification list that NotificationUtil reads back, so 3
		// stored entries display "3"; at zero the badge is removed from layout with GONE rather
		// than showing "0".
		int count = NotificationUtil.readNotifications(getActivity()).size();
		if (count > 0) {
			text_notification_count.setVisibility(View.VISIBLE);
			text_notification_count.setText(String.valueOf(count));
		} else {
			text_notification_count.setVisibility(View.GONE);
		}
		// Must run after initializeViews: markSelected returns early while parant_layout is still
		// null, and nothing would be highlighted.
		markSelected(R.id.button_home);
	}

	private void initializeViews() {
		// Each cast must match the view type in fragment_sliding_drawer, or a ClassCastException
		// is thrown here. Note that button_orders is bound to the id button_order.
		button_home = (RelativeLayout) Util.genericView(drawerMenu, R.id.button_home);
		button_profile = (RelativeLayout) Util.genericView(drawerMenu, R.id.button_profile);
		button_orders = (RelativeLayout) Util.genericView(drawerMenu, R.id.button_order);
		button_favourite = (RelativeLayout) Util.genericView(drawerMenu, R.id.  button_favourite);
		button_notification = (RelativeLayout) Util.genericView(drawerMenu, R.id.  button_notification);
		button_help_support = (RelativeLayout) Util.genericView(drawerMenu, R.id.  button_help_support);
		button_rateus= (RelativeLayout) Util.genericView(drawerMenu, R.id.    button_rateus);
		button_share = (RelativeLayout) Util.genericView(drawerMenu, R.id.    button_share);
        button_offers= (Button) Util.genericView(drawerMenu, R.id.  button_offers);

		// parant
		parant_layout = (LinearLayout) Util.genericView(drawerMenu, R.id.linear_layout);

		button_terms= (RelativeLayout) Util.genericView(drawerMenu, R.id.  button_terms);
		button_pass= (RelativeLayout) Util.genericView(drawerMenu, R.id.  button_pass);

		text_home = (TextView) Util.genericView(drawerMenu, R.id.text_home);
		text_profile = (TextView) Util.genericView(drawerMenu, R.id.text_profile);
		text_pass = (TextView) Util.genericView(drawerMenu, R.id.text_pass);
		text_order = (TextView) Util.genericView(drawerMenu, R.id.text_order);
		text_notify = (TextView) Util.genericView(drawerMenu, R.id.text_notify);
		text_rate = (TextView) Util.genericView(drawerMenu, R.id.text_rate);
		text_refer_and_earn = (TextView) Util.genericView(drawerMenu, R.id.text_refer_and_earn);
		text_terms = (TextView) Util.genericView(drawerMenu, R.id.text_terms);
		text_fav = (TextView) Util.genericView(drawerMenu, R.id.text_fav);
		// The text fields above are used again in onPostCreateView to apply fonts, so they must be
		// bound before that hook runs.
		text_notification_count = (TextView) Util.genericView(drawerMenu, R.id.text_notification_count);



	}

	private void sendEMail() {
		//Send Email Intent
		String data = "";
		// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
		final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@support.example", null));
		String subject= "[Android] Feedback";
		try {
			// The body starts with the app version name, the Android release and the device name.
			// If the package lookup throws, the catch below skips the rest, so data stays "" and
			// the subject keeps its default.
			data = "App Version: " + getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName + "; Android Version: " + Build.VERSION.RELEASE + "; Device Name: "+getDeviceName()+"\n";
			// Any stored login flag other than "false", compared without case, counts as logged
			// in; when no flag is stored the default "false" applies.
			if (!AppSettings.getValue(this.getContext(), "PREF_IS_USER_LOGGED_IN",
					"false").equalsIgnoreCase("false")) {
				Gson gson = new Gson();
				// Stored customer JSON is mapped with Gson. When it yields a customer, the contact
				// details are appended to the body and the subject is replaced with one carrying
				// the email and mobile number.
				Customer customer = gson.fromJson(AppSettings.getValue(this.getContext(), "PREF_USER_DATA", ""), Customer.class);
				if (customer != null) {
					data += "Name: " + customer.getName() + "; Email: " + customer.getEmail()+ "; Mobile: " + customer.getPhone_no() + '\n' + '\n';
					subject = "[Android] Feedback Email - " + customer.getEmail() + " Mobile - " + customer.getPhone_no();
				}
			}
		} catch (Exception e) {
			// Failures are only printed; the email intent below is still sent with whatever
			// subject and body were set before the exception.
			e.printStackTrace();
		}
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, data);
		getContext().startActivity(Intent.createChooser(emailIntent, "Send email..."));
		LogUtils.verbose("TAG", " Device name "+getDeviceName());
	}

	private void setEventForViews() {
		// Home, profile, orders, favourite, notification, help, terms and pass are also
		// registered, but onClick has no branch for their ids. A click on them only clears the
		// home-refresh flag.
		button_home.setOnClickListener(this);
		button_profile.setOnClickListener(this);
		button_orders.setOnClickListener(this);
		button_favourite.setOnClickListener(this);
		button_notification.setOnClickListener(this);
		button_help_support.setOnClickListener(this);
		button_offers.setOnClickListener(this);
		button_rateus.setOnClickListener(this);
		button_share.setOnClickListener(this);
		button_terms.setOnClickListener(this);
		button_pass.setOnClickListener(this);
	}

	/**
	 * Returns the consumer friendly device name
	 */
	public String getDeviceName() {
		// If the model string already begins with the manufacturer (case-sensitive), only the
		// model is used so the name is not doubled: manufacturer "acme" with model "acme X1" gives
		// "Acme X1", and model "X1" gives "Acme X1" too.
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	public void markSelected(int view_id) {
		// Called before onCreateView has bound the views, this returns without storing the id.
		if (parant_layout == null) return;
		selectedview_id = view_id;
		int childCount = parant_layout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View currentView = parant_layout.getChildAt(i);

			if (currentView instanceof RelativeLayout) {
				RelativeLayout button = (RelativeLayout) currentView;
				// Each row is expected to hold its icon at child 0 and its label at child 1. The
				// label is reset to the deselected colour and default font before the selected row
				// is restyled below.
				ImageView imageview = (ImageView) button.getChildAt(0);
				TextView text = (TextView) button.getChildAt(1);
				text.setTextColor(getResources().getColor(R.color.sliding_drawer_deselected));
				FontUtils.setDefaultFont(getContext(), text);
				// The share row's label is rewritten on every call: logged-in users see the
				// refer-and-earn title, others see "Share". Both branches keep the referral amount
				// hidden.
				if (currentView.getId() == R.id.button_share) {
					text = (TextView) button.getChildAt(1);
					if (Util.isUserLoggedIn(mainActivity)) {
						text.setText(mainActivity.getString(R.string.title_nav_refer_earn));
						currentView.findViewById(R.id.text_refer_amount).setVisibility(View.GONE);
					} else {
						text.setText("Share");
						currentView.findViewById(R.id.text_refer_amount).setVisibility(View.GONE);
					}
				}
			}

		}
		// view_id must name one of the RelativeLayout rows inside parant_layout. That row gets the
		// selected colour and the bold font, overriding the reset done in the loop.
		RelativeLayout selectedview = parant_layout.findViewById(selectedview_id);
		ImageView imageview = (ImageView) selectedview.getChildAt(0);
		TextView text = (TextView) selectedview.getChildAt(1);
		text.setTextColor(getResources().getColor(R.color.sliding_drawer_selected));
		FontUtils.setCustomFont(getContext(), text, "Bold");

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must be a MainActivity, or this cast throws; markSelected reads login
		// state through it.
		mainActivity = (MainActivity) activity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(final View v) {
        // The home-refresh flag is cleared on every click, before the id is checked.
        OutletUtils.setShouldRefreshHome(false);
		if (v.getId() == R.id.button_offers) {
            // The offers button hands a fixed URL from Constants to Util.intentWeb for display.
            String url = Constants.BOX8_GOOGLE_FORM;
            Util.intentWeb(url, getActivity());
        } else if (v.getId() == R.id.button_rateus) {
            // Rate-us flow: the first dialog asks like or dislike. Like opens a star dialog whose
            // positive button opens the store rating page. Dislike opens a feedback dialog whose
            // positive button calls sendEMail. Each button press logs its own label, for example
            // "Loved It - Nope" or "Meh - Yep Sure".
            new RateUsDialog.Builder()
                    .setNegativeButtonImageColor(R.drawable.ic_dislike)
                    .setPositiveButtonImageColor(R.drawable.ic_like)
                    .setMessage(requireContext().getString(R.string.rate_us_dialog_message))
                    .setRateUsDailogInterface(new RateUsDialog.RateUsDailogInterface() {
                        @Override
                        public void onPositiveActionAlert() {
                            Util.customClickEventsAnalytics(((MainActivity)getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us), "Loved It", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));
                            new RateUsStarDialog.Builder()
                                    .setRateUsStarDialogInterface(new RateUsStarDialog.RateUsStarDialogInterface() {
                                        @Override
                                        public void onPositiveActionAlert() {
                                            Util.customClickEventsAnalytics(((MainActivity)getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us), "Loved It - Yep Sure", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));
                                            Util.intentRateUs((Activity) getContext());
                                        }

                                        @Override
                                        public void onNegativeActionAlert() {
                                            Util.customClickEventsAnalytics(((MainActivity)getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us), "Loved It - Nope", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));
                                        }
                                    }).setTitleTextFont(FontUtils.getFontPath("Bold"))
                                    .setMessageTextFont(FontUtils.getFontPath("Regular"))
                                    .setNegativeActionButtonFont(FontUtils.getFontPath("Regular"))
                                    .setPositiveActionButtonFont(FontUtils.getFontPath("Regular"))
                                    .buildDialog(getContext());
                        }

                        @Override
                        public void onNegativeActionAlert() {
                            Util.customClickEventsAnalytics(((MainActivity)getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us), "Meh", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));

                            new RateUsFeedbackDialog.Builder()
                                    .setRateUsFeedabackDailogInterface(new RateUsFeedbackDialog.RateUsFeedabackDailogInterface() {
                                        @Override
                                        public void onPositiveActionAlert() {
                                            Util.customClickEventsAnalytics(((MainActivity)getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us), "Meh - Yep Sure", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));
                                            sendEMail();
                                        }

                                        @Override
                                        public void onNegativeActionAlert() {
                                            Util.customClickEventsAnalytics(((MainActivity)getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us), "Meh - Nope", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));
                                        }
                                    }).setTitleTextFont("Bold")
                                    .setMessageTextFont("Regular")
                                    .setNegativeActionButtonFont("Regular")
                                    .setPositiveActionButtonFont("Regular")
                                    .buildDialog(getContext());

                        }
                    })
                    .setMessage(getResources().getString(R.string.rate_us_dialog_message))
                    .setTitleTextFont("Bold")
                    .setMessageTextFont("Regular")
                    .setNegativeActionButtonFont("Regular")
                    .setPositiveActionButtonFont("Regular")
                    .buildDialog(getContext());
            // This screen event is logged as soon as the dialog is built, before the user picks
            // anything.
            Util.behaviourAnalytics(((MainActivity)getActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.button_rate_us));
        } else {
            if (v.getId() == R.id.button_share) {
                Customer customerObj = Util.getCustomer(getActivity());
                // The plain share intent is sent only for a logged-out user or a customer with no
                // referral code; a logged-in user with a code gets no action from this branch.
                if (!Util.isUserLoggedIn(getActivity()) || customerObj == null || customerObj.getReferral_code() == null || customerObj.getReferral_code().isEmpty()) {
                    //For share with friends intent
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_share_with_friend_body, getString(R.string.app_download_link_without_code)));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.msg_share_with_friend_subject));
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                }
            }
        }
    }


	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Order matters: views are bound first, then listeners are attached and the defaults
		// applied, because both later steps read the fields that initializeViews sets.
		drawerMenu = inflater.inflate(R.layout.fragment_sliding_drawer, container, false);
		initializeViews();
		setEventForViews();
		defaultConfiguration();
		return drawerMenu;
	}

	@Override
	protected void onPostCreateView(View view) {
		super.onPostCreateView(view);
		// Home starts in bold to match the row that defaultConfiguration marks as selected; all
		// other labels get the regular font.
		FontUtils.setCustomFont(getActivity(), text_home, "Bold");
		FontUtils.setCustomFont(getActivity(), text_profile, "Regular");
		FontUtils.setCustomFont(getActivity(), text_pass, "Regular");
		FontUtils.setCustomFont(getActivity(), text_order, "Regular");
		FontUtils.setCustomFont(getActivity(), text_notify, "Regular");
		FontUtils.setCustomFont(getActivity(), text_rate, "Regular");
		FontUtils.setCustomFont(getActivity(), text_refer_and_earn, "Regular");
		FontUtils.setCustomFont(getActivity(), text_terms, "Regular");
		FontUtils.setCustomFont(getActivity(), text_fav, "Regular");
	}
}
