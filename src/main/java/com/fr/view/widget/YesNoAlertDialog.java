/*
 * Confirmation dialog with a message and two buttons; it is not shown on construction. onCreate
 * widens the window, binds the views, applies fonts and texts, and then attaches the click
 * handler. Either button first reports to the optional listener and then dismisses the dialog.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.util.FontUtils;

public class YesNoAlertDialog extends Dialog implements View.OnClickListener{

	private TextView text_title1,text_title2,text_title3;
	private TextView text_cancel,text_ok;
	private Context mContext;
	private String message1,message2,message3;
	private String cancel,ok;
	/**
	 * Package-private and null unless the five-argument constructor is used; onClick null-checks
	 * it before each call.
	 */
	YesNoAlertDialogListener mListener;

	/**
	 * Both buttons call mListener when set, which only the five-argument constructor does. With this
	 * constructor the button labels stay unset.
	 */
	public YesNoAlertDialog(Context context,String message) {
		super(context,R.style.CustomAlertDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_alert_dialog);
		this.mContext = context;
		this.message1 = message;
	}

	/**
	 * Delegates to the two-argument constructor for the theme and layout. It also stops outside
	 * touches from closing the dialog, although the back key can still cancel it without calling
	 * the listener.
	 */
	public YesNoAlertDialog(Context context,String message,String cancel,String ok,YesNoAlertDialogListener listener) {
		this(context, message);
		this.mContext = context;
		mListener = listener;
		this.message1 = message;
		this.cancel = cancel;
		this.ok = ok;
		setCanceledOnTouchOutside(false);
	}

	/**
	 * With the two-argument constructor both labels are null, so the buttons show no text.
	 */
	private void defaultConfiguration() {
		FontUtils.setCustomFont(mContext,text_title1,"Light");
		FontUtils.setCustomFont(mContext,text_ok,"Bold");
		FontUtils.setCustomFont(mContext,text_cancel,"Bold");
		text_title1.setText(message1);
		text_cancel.setText(cancel);
		text_ok.setText(ok);
	}

	private void initializeViews() {
		text_cancel = (TextView)findViewById(R.id.text_cancel);
		text_ok = (TextView)findViewById(R.id.text_ok);
		text_title1 = (TextView)findViewById(R.id.text_title1);
	}

	private void setEventForViews() {
		text_cancel.setOnClickListener(this);
		text_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.text_cancel:
			if (mListener != null) {
				mListener.onNegativeAction();
			}
			break;
		case R.id.text_ok:
			if (mListener != null) {
				mListener.onPositiveAction();
			}
			break;
		default:
			break;		
		}
		// Dismisses only after the callback returns, so the listener runs while the dialog is
		// still showing.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
		Window alertBox = getWindow();
		layout.copyFrom(alertBox.getAttributes());
		layout.width = WindowManager.LayoutParams.MATCH_PARENT;
		layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alertBox.setAttributes(layout);
		// The order matters because defaultConfiguration and setEventForViews dereference the
		// views bound here.
		initializeViews();
		defaultConfiguration();
		setEventForViews();
	}
	
	public interface YesNoAlertDialogListener{
		void onPositiveAction();
		void onNegativeAction();
	}
}
