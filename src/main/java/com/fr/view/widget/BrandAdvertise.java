/*
 * Shows a title-less popup with a proceed button and a cancel button. It reports the chosen button
 * to an optional listener, then closes. The constructor only stores the button labels. onCreate
 * sizes the window and then looks up, styles and wires the buttons in that order. Each later step
 * depends on the button fields the lookup fills.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galtatia.R;
import com.galtatia.util.FontUtils;

public class BrandAdvertise extends Dialog implements View.OnClickListener {

	private BrandAdvertiseListener mListener;

	private Context mContext;

	private Button buttonProceed, buttonCancel;

	private Resources res;

    String msgProceed, msgCancel;

	public BrandAdvertise(Context context, String msgProceed, String msgCancel, BrandAdvertiseListener listener) {
		super(context, R.style.PopupDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is set in the constructor, so findViewById in onCreate can already find the
		// buttons.
		setContentView(R.layout.popup_advertise);

		mContext = context;
        res = context.getResources();
		mListener = listener;
		this.msgProceed = msgProceed;
		this.msgCancel = msgCancel;
	}

	private void defaultConfiguration() {
		FontUtils.setCustomFont(mContext, buttonProceed, "Light");
		FontUtils.setCustomFont(mContext, buttonCancel, "Light");
		buttonProceed.setText(msgProceed);
		buttonCancel.setText(msgCancel);
	}

	private void initializeViews() {
		buttonProceed = (Button) findViewById(R.id.buttonOk);
		buttonCancel = (Button) findViewById(R.id.buttonCancel);
	}

	private void setEventForViews() {
		buttonProceed.setOnClickListener(this);
		buttonCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Either button reports only to its own callback. A null listener is skipped, but the
		// dialog still closes.
		if (id == R.id.buttonCancel) {
			if (mListener != null) {
				mListener.onCancel();
			}
		} else if (id == R.id.buttonOk) {
			if (mListener != null) {
				mListener.onProceed();
			}
		}
		// Any click handled here closes the dialog, including after a callback.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

		Window window = getWindow();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

		lp.copyFrom(window.getAttributes());
        // The window takes 80% of the screen width and 75% of its height. On a 1080×1920 screen
        // that is 864×1440 pixels, truncated toward zero.
        lp.width = (int) (res.getDisplayMetrics().widthPixels * 0.8);
        lp.height = (int)(res.getDisplayMetrics().heightPixels * 0.75);

		window.setAttributes(lp);

		window.setGravity(Gravity.CENTER);

		// This order is required: defaultConfiguration and setEventForViews both dereference the
		// button fields that initializeViews assigns.
		initializeViews();
		defaultConfiguration();
		setEventForViews();
	}

	/**
	 * The caller implements this to learn which button closed the dialog.
	 */
	public interface BrandAdvertiseListener {
		public void onProceed();

        public void onCancel();
	}
}
