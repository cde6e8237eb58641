/*
 * Shows a one-image info dialog whose picture is read from app-private storage and downloaded when
 * it is absent. show() inflates an ImageView, loads the stored PNG on a background task and, back
 * on the main thread, hands it to showDialog, which builds one Dialog and reuses it until it is
 * cancelled. When no stored image exists, a download is started from the main thread and nothing
 * is shown on that call. One instance is kept in a static field that getInstance, reset and
 * release share, and the downloading flag is checked before queuing a download.
 */
package in.dortarix.godel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import in.dortarix.godel.R;
import in.dortarix.godel.core.NetworkClient;
import in.dortarix.godel.util.FileStorage;
import in.dortarix.godel.util.GodelSession;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.analytics.AnalyticsEvent;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SecureInfoDialog {
    /**
     * Built lazily by showDialog and cleared by the cancel listener, so a null value means the
     * next show builds a new Dialog.
     */
    private Dialog dialog;
    private final DortarixBrowserFragment fragment;
    /**
     * Set on the download task's background thread and cleared in its onPostExecute; show() reads
     * it before queuing another download.
     */
    private boolean downloading = false;
    private static final String TAG = "in.dortarix.godel.ui.d.d";
    /**
     * Holds the fragment passed on the first getInstance call; later calls with a different
     * fragment still get this instance until reset or release clears it.
     */
    private static SecureInfoDialog instance = null;

    private SecureInfoDialog(DortarixBrowserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the file bytes from assets when asset is true, otherwise from internal storage.
     * Returns null for a missing file, for bytes BitmapFactory cannot decode, or after any
     * exception, which is logged instead of thrown.
     */
    private Bitmap loadBitmap(Context context, String filename, boolean asset) {
        Bitmap bitmap = null;
        byte[] buffer;
        try {
            if (asset) {
                buffer = FileStorage.readAsset(filename, context);
            } else
                buffer = FileStorage.readInternalFile(filename, context);
            if (buffer != null)
                bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        } catch (RuntimeException e) {
            Logger.logException(TAG, "Exception while loading bitmap file", e);
            return null;
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while loading bitmap file", e);
            return null;
        }
        return bitmap;
    }

    private View inflateView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getHostActivity());
        // A null parent means the root view comes back with no layout params from a container;
        // show() casts this root to ImageView.
        return inflater.inflate(layoutId, null);
    }

    /**
     * When the Dialog already exists, v is not used and the existing content is shown again.
     */
    private void showDialog(View v){
        if (dialog == null) {
            dialog = new Dialog(fragment.getHostActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside cancels the dialog, which fires the cancel listener below.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(v);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Dropping the reference here makes the next showDialog build a fresh Dialog
                    // holding the newly inflated view.
                    SecureInfoDialog.this.dialog = null;
                }
            });
        }
        // The dialog is shown only when it is not already up and the fragment reports a visible
        // fragment, whose class simple name becomes part of the analytics value. The else event is
        // sent in every other case, including when the dialog is already showing.
        if (dialog != null && !dialog.isShowing() && fragment.getVisibleFragment() != null){
            logEvent("showing_at_" + fragment.getVisibleFragment().getClass().getSimpleName());
            dialog.show();
        } else {
            logEvent("No fragment visible. Not showing dialog");
        }
    }

    /**
     * Drops the current singleton and builds a new one bound to the given fragment.
     */
    public static void reset(DortarixBrowserFragment fragment) {
        SecureInfoDialog.instance = null;
        SecureInfoDialog.getInstance(fragment);
    }

    private void logEvent(String logValue) {
        // Analytics failures are caught and logged so that they never interrupt showing or
        // dismissing the dialog.
        try {
            AnalyticsEvent event = new AnalyticsEvent();
            event.setLabel("dortarix_secure_logo_dialog");
            event.setValue(logValue);
            event.setCategory(AnalyticsEvent.EventSource.UI);
            Analytics.getInstance().trackEvent(event);
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while sending dortarix safe dialog event", e);
        }
    }

    public static SecureInfoDialog getInstance(DortarixBrowserFragment fragment){
        // Locking on the class makes the null check and the creation one step, so two threads
        // cannot each create an instance.
        synchronized (SecureInfoDialog.class){
            if(instance == null) {
                instance = new SecureInfoDialog(fragment);
            }
            return instance;
        }
    }

    /**
     * Clears only the static reference; the Dialog held by this object is left as it is.
     */
    public void release(){
        instance = null;
    }

    public void show(){
        final ImageView imageView = (ImageView) inflateView(R.layout.dortarix_secure_info);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The image is read from internal storage, not from assets, because that is where
                // ImageDownloader saves it.
                Bitmap bitmap = loadBitmap(fragment.getHostActivity(), "dortarix_info_dialog.png", false);
                if (bitmap == null && !downloading) {
                    // The download task is started through a main-looper Handler because this code
                    // runs on the background thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            new ImageDownloader(fragment.getHostActivity()).execute(
                                    "https://cdn.example/imageResources/info/info_dialog.png", null, null);                        }
                    });
                }
                // Returning null after queuing a download means onPostExecute shows nothing on
                // this call.
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                try {
                    // Guards against a missing image and a host activity that is already gone.
                    if (bitmap != null && imageView != null && fragment.getHostActivity() != null) {
                        imageView.setImageBitmap(bitmap);
                        showDialog(imageView);
                    }
                } catch (WindowManager.BadTokenException e) {
                    // BadTokenException is caught separately because showing a Dialog after its
                    // activity has finished throws it.
                    Logger.logException(TAG, "Activity was killed while showing Dialog", e);
                } catch (Exception e) {
                    Logger.logException(TAG, "Exception while showing Dortarix secure Dialog", e);
                }
            }
        }.execute();
    }

    /**
     * Does nothing when no dialog exists or it is hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // cancel() is used instead of dismiss() so the cancel listener clears the dialog field
            // as well.
            dialog.cancel();
            Logger.logDebugMessage(TAG, "Dismissing dortarix safe dialog");
            logEvent("dismiss");
        }
    }
    /**
     * AsyncTask that downloads the info image over wifi and stores it in the app's private
     * "dortarix" directory.
     */
    private class ImageDownloader extends AsyncTask<String, Void, Void> {
        private final String TAG = ImageDownloader.class.getName();
        private Context context;

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Only a connection type of exactly "wifi" leads to a download; any other value
                // skips it and the task just finishes.
                String connectionType = GodelSession.getInstance().getConnectionType(context);
                if (connectionType.equals("wifi")) {
                    logEvent("downloading_image");
                    downloading = true;
                    byte[] imageData = NetworkClient.fetchUrl(params[0]);
                    // The fetched bytes are decoded and then written out again as PNG by
                    // saveBitmap.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    logEvent("downloaded_image");
                    String imageFileName = "dortarix_info_dialog.png";
                    saveBitmap(context, bitmap, imageFileName);
                }
            } catch (RuntimeException e) {
                Logger.logException(TAG, "Error Downloading Image ", e);
            }
            return null;
        }

        /**
         * Writes into the app-private "dortarix" directory returned by Context.getDir, replacing
         * any earlier file of the same name.
         */
        private void saveBitmap(Context context, Bitmap bitmap, String imageFileName) {
            FileOutputStream os = null;
            try {
                File bitmapFile = new File(context.getDir("dortarix", Context.MODE_PRIVATE), imageFileName);
                os = new FileOutputStream(bitmapFile);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();
                logEvent("saved_image");
            } catch (FileNotFoundException e) {
                Logger.logException(TAG,"File not found ",e);
            } catch (IOException e) {
                Logger.logException(TAG,"IO exception ",e);
            } finally {
                // Closes the stream on paths where an exception skipped the close inside try;
                // closing a FileOutputStream a second time has no effect.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        Logger.logException(TAG,"IO exception ",e);
                    }
                }
            }
        }

        /**
         * Runs on the main thread after doInBackground finishes, whether or not anything was
         * downloaded or saved.
         */
        protected void onPostExecute(Void result) {
            downloading = false;
        }

        private ImageDownloader(Context context) {
            this.context = context;
        }
    }
}
