/*
 * Follow-up prompt for the "Meh" answer, shown as soon as it is constructed. The yes option logs
 * an analytics event, starts the rating flow through Util.intentRateUs, and then opens an email
 * chooser addressed to a support mailbox. The email is prefilled with the app version, Android
 * release and device name. When the stored login flag says so, it also carries the customer's
 * name, email and phone, read from stored JSON. The no option only logs. Both options dismiss the
 * dialog.
 */
package com.fr.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

public class RateusFeedbackDialog extends Dialog implements View.OnClickListener{
	
	
	private Context context;
	
	private TextView text_nope,text_yes;
	public RateusFeedbackDialog(Context context){
		super(context, R.style.CustomAlertDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_feedback);
		this.context = context;
		WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
		Window alertBox = getWindow();
		layout.copyFrom(alertBox.getAttributes());
		layout.width = WindowManager.LayoutParams.MATCH_PARENT;
		layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alertBox.setAttributes(layout);
		text_nope = (TextView)findViewById(R.id.text_cancel);
		text_yes = (TextView)findViewById(R.id.text_ok);
		text_nope.setOnClickListener(this);
		text_yes.setOnClickListener(this);
		show();
	}
	/**
	 * Upper-cases only the first character and keeps the rest as is, e.g. "pixel" becomes "Pixel".
	 * Null or empty input yields "", and a string that already starts upper-case is returned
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
	
	
	
	/**
	 * Builds the body and subject step by step. If anything in the try block throws (package
	 * lookup, JSON parsing), the exception is swallowed and the chooser still opens with whatever
	 * text was built up to that point.
	 */
	private void sendEMail(){
		 String uriText="";
	    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts( 
				"mailto","support@feedback.example", null));
	    String subject = "[Android] Feedback";
	     try {
	        String appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	        uriText += "App Version: " + appVersionName + "; Android Version: " + android.os.Build.VERSION.RELEASE + "; Device Name: " + getDeviceName() + "\n";
	        // A missing key defaults to "false", so the user counts as logged out. Any stored
	        // value other than "false" (case-insensitive) counts as logged in.
	        if (!AppSettings.getValue(context,"PREF_IS_USER_LOGGED_IN","false").equalsIgnoreCase("false")) {
	         Customer  customer = new Gson().fromJson(AppSettings.getValue(context,"PREF_USER_DATA", ""), Customer.class);
	         // Gson returns null for an empty stored string, which skips the customer details.
	         if(customer != null) {
	        	 uriText += "Name: " + customer.getName() + "; Email: " + customer.getEmail() + "; Mobile: " + customer.getPhone_no() + "\n\n";
	        	 subject += " Email - "+customer.getEmail()+" Mobile - "+customer.getPhone_no();
	         }
	        }
	     } catch (Exception e) {
	    	 
	     }
	     emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	     emailIntent.putExtra(Intent.EXTRA_TEXT, uriText);
	     // A chooser is used so the user always picks the mail app, even if a default is set.
	     context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
	     
	     LogUtils.verbose("TAG", " Device name "+ getDeviceName());
  }
	/**
	 * Avoids repeating the maker when the model already includes it; the match is case-sensitive.
	 * For example, manufacturer "samsung" with model "SM-G991B" gives "Samsung SM-G991B".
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

	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.text_ok:
				Util.customClickEventsAnalytics(((MainActivity)context).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, context.getString(R.string.button_rate_us), "Meh - Yep Sure", context.getString(R.string.button_rate_us),
						-1, new WeakReference<Context>(context));
				// Order matters here: the rating intent is started first and the email chooser
				// second, so both are launched from one tap.
				Util.intentRateUs((Activity)context);
				sendEMail();
				break;
			case R.id.text_cancel:
				Util.customClickEventsAnalytics(((MainActivity)context).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, context.getString(R.string.button_rate_us), "Meh - Nope", context.getString(R.string.button_rate_us),
						-1, new WeakReference<Context>(context));
				break;
			default:
    			break;
		}
		dismiss();
	}

}
