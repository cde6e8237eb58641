/*
 * Wraps an offline notice layout: it starts hidden, its retry text is underlined, and setVisible
 * switches the layout between VISIBLE and GONE.
 */
package com.galtatia.ponchopayments;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.ponchopayments.utils.CommonUtils;

public class NoNetworkView {

    private LinearLayout layout;
    private TextView retryText;

    public NoNetworkView(LinearLayout layout, String isMandatory, RetryListener listener) {
        this.layout = layout;
        TextView labelTitle = layout.findViewById(R.id.text_title);
        this.retryText = layout.findViewById(R.id.taptoretryconnection);


        retryText.setPaintFlags(retryText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        layout.setVisibility(View.GONE);
        // The whole layout is the tap target. A tap calls the listener only when
        // CommonUtils.checkConnection reports a connection; otherwise nothing happens and the
        // notice stays shown.
        layout.setOnClickListener(v -> {
            if(CommonUtils.checkConnection(layout.getContext())){
                listener.onRetry();
            }
        });
    }

    public void setVisible(boolean visible){
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface RetryListener{
        void onRetry();
    }
}
