/*
 * A title-less single-button message dialog that reports the button tap to an optional listener
 * and always dismisses. The constructors store the message, the button label and the listener.
 * onCreate stretches the window to full width, then binds the views, sets fonts and text, and
 * wires the click, in that order. Each step relies on the view fields set by the one before.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.util.FontUtils;

public class OkAlertDialog extends Dialog implements View.OnClickListener {

    okDialogListener mListener;

    private Context mContext;

    /**
     * This starts as an empty string, so the three-argument constructor shows the default "OK"
     * label.
     */
    private String okMessage = "";

    private CharSequence message1;

    private TextView text_ok, text_title1;

    public OkAlertDialog(Context context, String message1, okDialogListener listener) {
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_ok_dialog);

        mContext = context;
        this.message1 = message1;
        mListener = listener;
    }

    /**
     * okMessage must be non-null, since defaultConfiguration calls isEmpty on it.
     */
    public OkAlertDialog(Context context, CharSequence message1, String okMessage, okDialogListener listener) {
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_ok_dialog);

        mContext = context;
        this.message1 = message1;
        this.okMessage = okMessage;
        mListener = listener;
    }

    private void defaultConfiguration() {
        FontUtils.setCustomFont(mContext, text_title1, "Light");
        FontUtils.setCustomFont(mContext, text_ok, "Bold");
        text_title1.setText(message1);
        // A custom label is shown in upper case, so "got it" becomes "GOT IT". An empty label
        // falls back to "OK".
        if (!okMessage.isEmpty()) {
            text_ok.setText(okMessage.toUpperCase());
        } else {
            text_ok.setText("OK");
        }
    }

    private void initializeViews() {
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title1 = (TextView) findViewById(R.id.text_title1);
    }

    private void setEventForViews() {
        text_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ok label has a listener. The positive callback runs when a listener exists,
        // then the dialog closes.
        if (v.getId() == R.id.text_ok) {
            if (mListener != null) {
                mListener.onPositiveAction();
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
        //This makes the dialog take up the full width
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        // The views must be bound first, because defaultConfiguration and setEventForViews
        // dereference text_ok and text_title1.
        initializeViews();
        defaultConfiguration();
        setEventForViews();
    }

    /**
     * The single callback, fired when the ok label is tapped.
     */
    public interface okDialogListener {
        void onPositiveAction();
    }
}
