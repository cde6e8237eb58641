/*
 * Builds and shows a cancelable waiting dialog, then cycles timed status messages in it. The
 * constructor runs setupDialog, which inflates the requested layout (falling back to the generic
 * one when inflation fails) and either hands the Dialog to a branding object for styling or
 * animates the logo image. MessageCycler then rewrites the message text on a Handler loop for as
 * long as the dialog stays showing. dismiss and isShowing let the manager close it later.
 */
package in.dortarix.godel.ui.dialog;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import in.dortarix.godel.R;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.ui.dialog.DialogBranding.DialogType;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class WaitingDialog {
    private DortarixBrowserFragment fragment;
    private static final String TAG = "in.dortarix.godel.ui.d.e";
    /**
     * Stays null when setupDialog returns early, so isShowing reports false and the message cycler
     * does nothing.
     */
    private Dialog dialog;

    /**
     * layoutId and dialogBranding must agree with dialogType, since setupDialog casts the branding
     * object to V2Branding or V3Branding based on that type.
     */
    public WaitingDialog(DortarixBrowserFragment fragment, int layoutId, int styleId, Object[] messages, DialogType dialogType, DialogBranding dialogBranding) {
        this.fragment = fragment;
        setupDialog(layoutId, styleId, dialogType, dialogBranding);
        // Created after setupDialog so the first message can be written into the dialog that is
        // already showing.
        new MessageCycler(messages);
    }

    private void setupDialog(int layoutId, int styleId, DialogType dialogType, DialogBranding dialogBranding) {
        // The check uses getActivity while the Dialog below is built from getHostActivity.
        if (fragment.getActivity() == null)
            return;
        dialog = new Dialog(fragment.getHostActivity(), styleId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its content is set, so the styling and animation code below
        // work on a visible dialog.
        dialog.show();
        try {
            dialog.setContentView(fragment.getHostActivity().getLayoutInflater().inflate(layoutId, null));
        } catch (InflateException e) {
            // When the requested layout fails to inflate, the generic loading layout is used so
            // the dialog still has content.
            Log.e(TAG, "Exception while inflating layout. Will try default one");
            dialog.setContentView(fragment.getHostActivity().getLayoutInflater().inflate(R.layout.dortarix_generic_loading, null));
        }
        // v3 branding styles the dialog only for V3_MERCHANT_DIALOG; any other type under v3 gets
        // the logo animation instead.
        if (fragment.isBrandingEnabled() && fragment.getBrandingVersion() != null && fragment.getBrandingVersion().equals("v3") && dialogBranding != null) {
            if (dialogType == DialogType.V3_MERCHANT_DIALOG) {
                ((V3Branding) dialogBranding).styleDialog(dialog);
            } else {
                applyAnimation();
            }
        } else
            if (fragment.isBrandingEnabled() && fragment.getBrandingVersion() != null && fragment.getBrandingVersion().equals("v2") && dialogBranding != null) {
                // Under v2 the start and end types each get their own styling hook; any other type
                // falls back to the logo animation.
                if (dialogType == DialogType.V2_MERCHANT_SPECIFIC_DIALOG_START) {
                    ((V2Branding) dialogBranding).styleStart(dialog);
                } else
                    if (dialogType == DialogType.V2_MERCHANT_SPECIFIC_DIALOG_END) {
                        ((V2Branding) dialogBranding).styleEnd(dialog);
                    } else {
                        applyAnimation();
                    }
            } else
                applyAnimation();

    }
    /**
     * Lowercases before checking, so ".PNG" and ".Png" also count.
     */
    private boolean isPngFile(String fileName) {
        return fileName.toLowerCase().endsWith(".png");
    }

    /**
     * Does nothing when the inflated layout has no waiting_dialog_logo view, as can happen with a
     * custom merchant layout.
     */
    private void applyAnimation() {
        ImageView image = (ImageView) dialog.findViewById(R.id.waiting_dialog_logo);
        if (image != null) {
            // In v1 every .png under assets dortarix/customAnimation is appended as a 100 ms frame,
            // in name order. That order is lexicographic, so "f10.png" comes before "f2.png".
            // After an exception, frames already added are kept and the animation still starts.
            if (this.fragment.isBrandingEnabled() && "v1".equals(this.fragment.getBrandingVersion())) {
                image.setBackgroundResource(R.drawable.dortarix_safe_branding_animation);
                // ImageView.setAlpha(int) takes a 0 to 255 value, so 100 draws the image at
                // roughly 39 percent opacity.
                image.setAlpha(100);
                AnimationDrawable frameAnimation = (AnimationDrawable)image.getBackground();
                if (frameAnimation != null && fragment != null) {
                    try {
                        String customAnimationDirPath = "dortarix/customAnimation";
                        AssetManager assetManager = fragment.getHostActivity().getAssets();
                        String[] animationFiles = assetManager.list(customAnimationDirPath);
                        // AssetManager.list gives no guaranteed order, so the names are sorted to
                        // fix the frame order.
                        Arrays.sort(animationFiles);
                        for (int i = 0; i < animationFiles.length; i++) {
                            if (isPngFile(animationFiles[i])) {
                                InputStream frameStream = fragment.getHostActivity().getAssets().open(customAnimationDirPath + "/" + animationFiles[i]);
                                try {
                                    frameAnimation.addFrame(Drawable.createFromStream(frameStream, null), 100);
                                } finally {
                                    frameStream.close();
                                }
                            }
                        }
                    } catch (IOException e) {
                        Logger.logException(TAG, "Exception While reading files for Custom Animation", e);
                    } catch (Exception e) {
                        Logger.logException(TAG, "Exception While Adding Frames for Custom Animation", e);
                    }
                    frameAnimation.start();
                }
            } else {
                // Spins the logo from 0 to 350 degrees about its centre every 2100 ms at constant
                // speed, repeating without end.
                RotateAnimation rotate = new RotateAnimation(0f, 350f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setDuration(2100);
                rotate.setFillEnabled(true);
                rotate.setFillAfter(true);
                image.startAnimation(rotate);
            }
            // The logo view is set to software layer rendering on Honeycomb (API 11) and later,
            // for both animation branches.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }
    /**
     * Exceptions from Dialog.dismiss are logged rather than thrown, so the caller is not
     * interrupted.
     */
    public void dismiss() {
        if (isShowing()) {
            Logger.logDebugMessage(TAG, "Destroy Dialog");
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.logException(TAG, "Exception while dismissing Waiting Dialog", e);
            }
        }
    }

    /**
     * Package-private so WaitingDialogManager can check whether a dialog is still up before
     * replacing or timing it.
     */
    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    // messages holds alternating pairs of text and display time in milliseconds
    private class MessageCycler {
        private Object[] messages;
        Handler handler;

        protected MessageCycler(Object[] messages) {
            this.messages = messages;
            // Handler() binds to the looper of the thread that builds the dialog, so later text
            // updates run on that same thread.
            handler = new Handler();
            showMessage(0);
        }

        /**
         * Each call writes one message and schedules the next after that message's delay, stopping
         * once the dialog is no longer showing.
         */
        private void showMessage(final int index) {
            if (dialog != null && dialog.isShowing()) {
                TextView textLayout = (TextView) dialog.findViewById(R.id.waiting_dialog_message);
                if (textLayout != null) {
                    try {
                        textLayout.setText(getMessage(index));
                        // With the default four-entry array, index 0 shows its text for 10000 ms,
                        // then index 1 for 20000 ms, then index 0 again.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                showMessage(nextIndex(index));
                            }
                        }, getDelay(index));
                    } catch (Exception e) {
                        // A bad array entry, such as a wrong type or a too-short array, lands
                        // here; the fallback text is set and no further update is scheduled.
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        e.printStackTrace(pw);
                        String exceptionAsString = sw.toString();
                        Logger.printError(TAG, "Error processing Dialog Message -- " + exceptionAsString);
                        textLayout.setText("Processing.. Please Wait.");
                    }
                }
            }
        }

        /**
         * Index 1 reads messages[2]; a non-String entry throws ClassCastException, which
         * showMessage catches.
         */
        private String getMessage(int index) throws Exception {
            return (String) messages[index * 2];
        }

        /**
         * Index 1 reads messages[3]; the Integer is unboxed to the long delay that postDelayed
         * takes.
         */
        private Integer getDelay(int index) throws Exception {
            return (Integer) messages[index * 2 + 1];
        }

        /**
         * Wraps to 0 after the last pair: with 4 entries there are 2 pairs, so 0 goes to 1 and 1
         * goes to 0.
         */
        private int nextIndex(int index) {
            return index < messages.length / 2 - 1 ? index + 1 : 0;
        }
    }
}
