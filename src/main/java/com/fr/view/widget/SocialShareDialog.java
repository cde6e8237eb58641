/*
 * Compose dialog for sharing a post, with an optional image, to Facebook and/or Twitter. Unlike
 * the rating dialogs it does not show itself. Views are bound, filled and wired in onCreate, in
 * that order, because the later steps use fields the first step sets. Every action goes to the
 * caller's SocialShareDialogListener: the network buttons and their labels ask for login, OK
 * validates and shares, and cancel closes. This class never changes the buttons' selected state,
 * which OK reads; the public button fields let the caller set it.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.R;

import java.io.IOException;

public class SocialShareDialog extends Dialog implements View.OnClickListener{

	private EditText text_post;
	private ImageView image_post;
	private TextView text_error,text_facebook,text_twitter;
	/**
	 * Hint shown when OK is pressed with no network selected; nothing in this class hides it
	 * again.
	 */
	public TextView text_no_checkbox;
	private LinearLayout linear_twitter;
	public Button button_ok,button_cancel,button_facebook,button_twitter;
	/**
	 * Copied into the post field by defaultConfigurations.
	 */
	private String message;
	private Context mContext;
	/**
	 * May be null, in which case no preview is loaded and the post needs text to be sent.
	 */
	private Uri image_path;
	private SocialShareDialogListener listener;
	public boolean facebook = false, twitter = false;

	/**
	 * On a successful OK the callbacks run in this order: sendMessage with the typed text,
	 * shareFacebook and/or shareTwitter for each selected network, then closeActivity(false).
	 * Cancel calls only closeActivity(true).
	 */
	public interface SocialShareDialogListener {
		void closeActivity(boolean clicked_cancel);
		void loginFacebook();
		void loginTwitter();
		void shareFacebook();
		void shareTwitter();
		void sendMessage(String input);
	}

	/**
	 * Only stores its inputs; views are looked up in onCreate, which runs on the first show.
	 */
	public SocialShareDialog(Context context, Uri path, SocialShareDialogListener listener) {
		super(context,R.style.CustomAlertDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_social_share);
		this.mContext = context;
		this.image_path = path;
		this.listener = listener;
	}

	/**
	 * Hides the Twitter row when the Twitter app is not installed, detected through
	 * NameNotFoundException; if the package is found, the row stays as laid out. The image is
	 * decoded on the calling thread, and an IOException leaves the preview empty.
	 */
	private void defaultConfigurations() {
		PackageManager pm = getContext().getPackageManager();
		try {
		    PackageInfo info = pm.getPackageInfo(
		            "com.twitter.android", 0);
		    if (info.toString().equals("com.twitter.android")) {
		    } 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			linear_twitter.setVisibility(View.GONE);
		}
		if(image_path != null){
			Bitmap bitmap = null;
			try {
				bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), image_path);
				image_post.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		text_post.setText(message);
	}

	/**
	 * Must run before the other setup steps, which dereference these fields.
	 */
	private void initializeViews() {
		text_post = (EditText) findViewById(R.id.text_post);
		image_post = (ImageView) findViewById(R.id.image_review_post);
		linear_twitter = (LinearLayout) findViewById(R.id.linear_twitter);
		button_ok = (Button)findViewById(R.id.button_ok);
	    button_cancel = (Button)findViewById(R.id.button_cancel);
	    button_facebook = (Button)findViewById(R.id.button_facebook);
	    button_twitter = (Button)findViewById(R.id.button_twitter);
	    text_facebook = (TextView)findViewById(R.id.text_facebook);
	    text_twitter = (TextView)findViewById(R.id.text_twitter);
	    text_error = (TextView)findViewById(R.id.text_error);
	    text_no_checkbox = (TextView)findViewById(R.id.text_no_checkbox);
	}

	private void setEventForViews() {
		button_facebook.setOnClickListener(this);
		button_twitter.setOnClickListener(this);
		button_ok.setOnClickListener(this);
		button_cancel.setOnClickListener(this);
		text_facebook.setOnClickListener(this);
		text_twitter.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_facebook:
		case R.id.button_facebook:
			listener.loginFacebook();
			break;
		case R.id.text_twitter:
		case R.id.button_twitter:
			listener.loginTwitter();
			break;
		case R.id.button_ok:
			// Validation happens in two steps. First, at least one network must be selected,
			// otherwise the hint appears. Second, text or an image is needed: empty text with an
			// image passes, but empty text with no image shows an error. The dialog stays open on
			// either failure.
			if(button_facebook.isSelected() || button_twitter.isSelected()) {
				if(text_post.getText().toString().isEmpty() && image_path == null) {
					text_error.setText(getContext().getResources().getString(R.string.msg_share_msg_empty));
					text_post.requestFocus();
				} else {
					listener.sendMessage(text_post.getText().toString());
					if(button_facebook.isSelected()) {
						listener.shareFacebook();
					}
					if(button_twitter.isSelected()) {
						listener.shareTwitter();
					}
					listener.closeActivity(false);
					dismiss();
				}
			} else {
				text_no_checkbox.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.button_cancel:
			listener.closeActivity(true);
			dismiss();
			break;
		default:
			break;
		}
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
		// Centres the dialog vertically now that its height only wraps its content.
		alertBox.setGravity(Gravity.CENTER);
		initializeViews();
		defaultConfigurations();
		setEventForViews();
	}
}
