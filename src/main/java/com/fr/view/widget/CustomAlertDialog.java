/*
 * A confirm dialog with a main message, an optional second message, and cancel and ok labels. It
 * reports the tapped action to an optional listener and always dismisses. The full constructor
 * delegates to the short one, which sets the style and layout, and then fills in the listener,
 * texts and outside-touch behavior. onCreate stretches the window to full width, then binds the
 * views, applies fonts and text, and attaches the click handlers, in that order.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.util.FontUtils;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {

	CustomAlertDialogListener mListener;

	private Context mContext;

	private CharSequence message1, message2, message3;

	private TextView text_cancel, text_ok, text_title1, text_title2, text_title3;

	private String cancel, ok;

	public CustomAlertDialog(Context context, CharSequence message1, CharSequence message2, String cancel, String ok, CustomAlertDialogListener listener) {
		// The delegated constructor sets the theme, removes the title and sets the layout before
		// the remaining fields are stored.
		this(context, message1);
		mContext = context;
		mListener = listener;
		this.message1 = message1;
		this.message2 = message2;
		this.cancel = cancel;
		this.ok = ok;
		// Outside taps won't cancel this form, so the user has to pick a button. The one-argument
		// constructor leaves the default behavior.
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * This form leaves the listener, message2, cancel and ok as null. The dialog then shows only
	 * message1 with empty buttons, and clicks just dismiss it.
	 */
	public CustomAlertDialog(Context context, CharSequence message1) {
		super(context, R.style.CustomAlertDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_alert_dialog);

		mContext = context;
		this.message1 = message1;
	}

	private void defaultConfiguration() {
		FontUtils.setCustomFont(mContext, text_title1, "Light");
		// The main message is capped at four lines, and longer text ends with an ellipsis.
		text_title1.setMaxLines(4);
		text_title1.setEllipsize(TextUtils.TruncateAt.END);
		FontUtils.setCustomFont(mContext, text_ok, "Bold");
		FontUtils.setCustomFont(mContext, text_cancel, "Bold");
		FontUtils.setCustomFont(mContext, text_title2, "Light");
		text_title1.setText(message1);
		text_title2.setText(message2);
		// The second message row is shown only for non-null, non-empty text. Otherwise it is GONE,
		// so it takes no space.
		if (message2 != null && message2.length() > 0) {
			text_title2.setVisibility(View.VISIBLE);
		} else {
			text_title2.setVisibility(View.GONE);
		}
		text_cancel.setText(cancel);
		text_ok.setText(ok);
	}

	private void initializeViews() {
		text_cancel = (TextView) findViewById(R.id.text_cancel);
		text_ok = (TextView) findViewById(R.id.text_ok);
		text_title1 = (TextView) findViewById(R.id.text_title1);
		text_title2 = (TextView) findViewById(R.id.text_title2);
	}

	private void setEventForViews() {
		text_cancel.setOnClickListener(this);
		text_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.text_cancel) {
			if (mListener != null) {
				mListener.onNegativeAction();
			}
		} else if (id == R.id.text_ok) {
			if (mListener != null) {
				mListener.onPositiveAction();
			}
		}
		// Every click closes the dialog after the matching callback, if any.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

		Window window = getWindow();

		lp.copyFrom(window.getAttributes());
		//This makes the dialog take up the full width
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		window.setAttributes(lp);

		// The views must be bound before defaultConfiguration and setEventForViews use them.
		initializeViews();
		defaultConfiguration();
		setEventForViews();
	}

	/**
	 * Callbacks for the ok and cancel labels, respectively.
	 */
	public interface CustomAlertDialogListener {
		public void onPositiveAction();

		public void onNegativeAction();
	}
}
