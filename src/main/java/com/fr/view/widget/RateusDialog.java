/*
 * Shows an untitled, full-width rating prompt as soon as it is constructed. The like and dislike
 * options each log a button-click analytics event and then open a follow-up dialog: the star
 * dialog for like, the feedback dialog for dislike. Every click, including close, ends by
 * dismissing this dialog. The context is cast to MainActivity to reach its analytics handle, so it
 * must be that activity.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

public class RateusDialog extends Dialog implements View.OnClickListener{
	
	
	/**
	 * Kept for the analytics cast in onClick and handed to whichever follow-up dialog is opened.
	 */
	private Context context;

	private LinearLayout layout_like,layout_dislike,layout_close;
	public RateusDialog(Context context) {
		super(context, R.style.CustomAlertDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_rateus);
		this.context = context;
		// Copies the themed window attributes, then overrides only the size: full screen width,
		// with the height wrapping the layout.
		WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
		Window alertBox = getWindow();
		layout.copyFrom(alertBox.getAttributes());
		layout.width = WindowManager.LayoutParams.MATCH_PARENT;
		layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alertBox.setAttributes(layout);
		layout_like = (LinearLayout)findViewById(R.id.layout_like);
		layout_dislike = (LinearLayout)findViewById(R.id.layout_dislike);
		layout_close = (LinearLayout)findViewById(R.id.button_close);
		layout_close.setOnClickListener(this);
		layout_dislike.setOnClickListener(this);
		layout_like.setOnClickListener(this);
		// Displays the dialog from the constructor, so callers only need to create it.
		show();
	}
	
	
	
	
	

	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.layout_like:
    		Util.customClickEventsAnalytics(((MainActivity)context).firebaseAnalytics,
					Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, context.getString(R.string.button_rate_us), "Loved It", context.getString(R.string.button_rate_us),
					-1, new WeakReference<Context>(context));
    		// The follow-up dialog shows itself from its own constructor, so no reference to it is
    		// kept.
    		new RateusStarDialog(context);
			break;
			

		case R.id.layout_dislike:
			Util.customClickEventsAnalytics(((MainActivity)context).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, context.getString(R.string.button_rate_us), "Meh", context.getString(R.string.button_rate_us),
					-1, new WeakReference<Context>(context));
    		new RateusFeedbackDialog(context);
			break;

		// The close option lands here, so it dismisses without logging any event.
		default:
			break;
		}
		dismiss();
	}

}
