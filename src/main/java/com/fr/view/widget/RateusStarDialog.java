/*
 * Follow-up prompt for the "Loved It" answer, shown as soon as it is constructed. It restyles part
 * of the subtitle that comes from the layout. The yes option logs an analytics event and starts
 * the rating flow through Util.intentRateUs. The no option only logs. Both options dismiss the
 * dialog.
 */
package com.fr.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

public class RateusStarDialog extends Dialog implements View.OnClickListener{
	
	
	/**
	 * Must be a MainActivity (cast for analytics) and an Activity (cast for the rating intent).
	 */
	private Context context;
	
	private TextView text_nope,text_yes,text_subtitle;
	public RateusStarDialog(Context context){
		super(context, R.style.CustomAlertDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_rateus_star);
		this.context = context;
		WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
		Window alertBox = getWindow();
		layout.copyFrom(alertBox.getAttributes());
		layout.width = WindowManager.LayoutParams.MATCH_PARENT;
		layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alertBox.setAttributes(layout);
		text_nope = (TextView)findViewById(R.id.text_cancel);
		text_yes = (TextView)findViewById(R.id.text_ok);
		text_subtitle = (TextView)findViewById(R.id.text_title2);
		text_nope.setOnClickListener(this);
		text_yes.setOnClickListener(this);
		// The spans use fixed offsets into the layout's subtitle text. setSpan throws if that text
		// is shorter than 21 characters, and the end offset is exclusive, so six characters are
		// styled.
		SpannableStringBuilder sb = new SpannableStringBuilder(text_subtitle.getText().toString());
    	// Only the style flags of this asset font reach the StyleSpan; the typeface itself is
    	// never applied to the text. Loading fails if the asset path does not exist.
    	Typeface font_bold = Typeface.createFromAsset(context.getAssets(),FontUtils.getFontPath("Bold"));
    	// highlight characters 15..21 of the subtitle in bold style and accent color
    	StyleSpan b = new StyleSpan(font_bold.getStyle());
    	// INCLUSIVE_INCLUSIVE makes text later inserted at either boundary take on the same
    	// styling.
    	sb.setSpan(b, 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    	sb.setSpan(new ForegroundColorSpan(Color.parseColor("#F06945")), 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    	text_subtitle.setText(sb);
		show();
	}
	
	
	
	

	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.text_ok:
				Util.customClickEventsAnalytics(((MainActivity)context).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, context.getString(R.string.button_rate_us), "Loved It - Yep Sure", context.getString(R.string.button_rate_us),
						-1, new WeakReference<Context>(context));
				// Unlike the feedback dialog, this path sends no email after starting the rating
				// flow.
				Util.intentRateUs((Activity)context);
				break;
			case R.id.text_cancel:
				Util.customClickEventsAnalytics(((MainActivity)context).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, context.getString(R.string.button_rate_us), "Loved It - Nope", context.getString(R.string.button_rate_us),
						-1, new WeakReference<Context>(context));
				break;
			default:
    			break;
		}
		dismiss();
	}

}
