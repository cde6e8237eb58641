/*
 * Shows a centered, title-less popup that loads one image from a URL through Fresco. Tapping the
 * close area notifies an optional listener and dismisses the popup. The constructor stores the URL
 * and listener. onCreate sets the window's animation and wrap-content size, then finds the views,
 * builds the image controller and attaches the click handler. Later steps read view fields that
 * earlier steps assign.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatia.R;

public class BrandAdvertiseImage extends Dialog implements View.OnClickListener {

	private BrandAdvertiseImageListener mListener;

	private Context mContext;

	private LinearLayout linearClose;

	private SimpleDraweeView imageView;

    private Resources res;

    private String imageUrl;

	public BrandAdvertiseImage(Context context, String imageUrl, BrandAdvertiseImageListener listener) {
		super(context, R.style.AdvertisementImageDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup_advertise_image);

		mContext = context;
        res = context.getResources();
		mListener = listener;
		this.imageUrl = imageUrl;
	}

	private void defaultConfiguration() {
        // The stored string is parsed into a Uri and used as the request source. With progressive
        // rendering on, a progressive JPEG can show partial scans while it loads.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        imageRequestBuilder.setProgressiveRenderingEnabled(true);
        imageRequestBuilder.setProgressiveRenderingEnabled(true);
        ImageRequest request = imageRequestBuilder.build();

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(request);
        // Passing the view's current controller lets Fresco reuse it instead of making a new one.
        controllerBuilder.setOldController(imageView.getController());

        DraweeController controller = controllerBuilder.build();

        imageView.setController(controller);
    }

	private void initializeViews() {

        linearClose = (LinearLayout) findViewById(R.id.linearClose);
        imageView = (SimpleDraweeView) findViewById(R.id.imageView);
	}

	private void setEventForViews() {
        // Only the close area gets a listener, so onClick is never reached from the image itself.
        linearClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.linearClose) {
			if (mListener != null) {
				// onClose fires before dismiss, and only when a listener was given.
				mListener.onClose();
			}
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

		Window window = getWindow();

		lp.copyFrom(window.getAttributes());
        // The open and close animation comes from a style resource. The window then wraps its
        // content, so the loaded image decides the dialog's size.
        lp.windowAnimations = R.style.anim_advert_dialog;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		window.setAttributes(lp);

		window.setGravity(Gravity.CENTER);

		// initializeViews has to run first, because defaultConfiguration reads imageView's
		// controller and setEventForViews uses linearClose.
		initializeViews();
		defaultConfiguration();
		setEventForViews();
	}

	public interface BrandAdvertiseImageListener {
		public void onClose();
	}
}
