package com.fenrorio.sdkui.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One box of an OTP or CVV entry. Pressing delete tells the listener whether the box was empty, so
 * focus can move back to the previous box; the box is named by its tag.
 */
public class OtpEditText extends AppCompatEditText {

    public interface DeletePress {
        void onEmptyDeletePress(String boxTag);

        void onNonEmptyDeletePress(String boxTag);
    }

    private DeletePress deletePressListener;

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && deletePressListener != null) {
                String tag = String.valueOf(getTag());
                if (getText() == null || getText().length() == 0) {
                    deletePressListener.onEmptyDeletePress(tag);
                } else {
                    deletePressListener.onNonEmptyDeletePress(tag);
                }
            }
            return false;
        });
    }

    public void setDeletePressListener(DeletePress deletePressListener) {
        this.deletePressListener = deletePressListener;
    }
}
