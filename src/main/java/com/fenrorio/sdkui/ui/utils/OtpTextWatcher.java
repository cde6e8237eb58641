/*
 * Drives one of four single-digit OTP fields, each marked by a tag "1" to "4". After each edit it
 * keeps one character per field and moves focus right when a digit arrives or left when the field
 * is emptied. On every non-empty change it notifies the listener, and it hides the keyboard when
 * the field the caller marked by position gets input. The activity must be a CitrusUIActivity: its
 * ignoring flag makes afterTextChanged skip exactly one change and then clear itself.
 * beforeTextChanged must run before afterTextChanged, because it sets the deleting flag that the
 * trimming step reads.
 */
package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenrorio.sdkui.ui.activities.CitrusUIActivity;
import com.fenrorio.sdkui.ui.widgets.OtpEditText;

public class OtpTextWatcher implements TextWatcher {

    private final Activity activity;
    private final OtpEditText editText;
    private final int position;
    /**
     * Set by beforeTextChanged and read in afterTextChanged to choose which of two characters to
     * keep.
     */
    private boolean deleting = false;
    OtpInputListener listener;

    public OtpTextWatcher(OtpEditText otpEditText, Activity activity, int position, OtpInputListener listener) {
        this.editText = otpEditText;
        this.activity = activity;
        this.position = position;
        this.listener = listener;
    }

    /**
     * Turning focusability off drops the field's current focus, and turning it back on leaves the
     * field focusable for the next tap.
     */
    private void refocusField(OtpEditText otpEditText) {
        otpEditText.setFocusableInTouchMode(false);
        otpEditText.setFocusable(false);
        otpEditText.setFocusableInTouchMode(true);
        otpEditText.setFocusable(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Holds the zero-based field index taken from the tag. It stays 0 for tag "1" and becomes
        // -1 for an unknown tag.
        int i = 0;
        // A change made while the activity's flag is set is skipped once, and the flag is reset so
        // the next change is handled again.
        if (((CitrusUIActivity) this.activity).isIgnoringTextChange()) {
            ((CitrusUIActivity) this.activity).setIgnoringTextChange(false);
        } else if (!TextUtils.isEmpty(s) && s.length() == 1) {
            // A single character in fields 1 to 3 moves focus to the right. Field 4 and unknown
            // tags stay where they are.
            String tag = this.editText.getTag().toString();
            switch (tag) {
                case "1":
                    break;

                case "2":
                    i = 1;
                    break;

                case "3":
                    i = 2;
                    break;

                case "4":
                    i = 3;
                    break;

                default:
                    i = -1;
                    break;
            }
            // 66 is View.FOCUS_RIGHT: move to the next field
            if (i == 0 || i == 1 || i == 2) {
                ((OtpEditText) this.editText.focusSearch(66)).requestFocus();
            }
        } else if (!TextUtils.isEmpty(s) && s.length() == 2) {
            String tag = this.editText.getTag().toString();
            int index = -1;
            switch (tag) {
                case "1":
                    index = 0;
                    break;

                case "2":
                    index = 1;
                    break;

                case "3":
                    index = 2;
                    break;

                case "4":
                    index = 3;
                    break;

            }
            // Two characters mean a digit was typed into a field that was already filled. Fields 1
            // to 3 trim to one character and pass focus on.
            if (index == 0 || index == 1 || index == 2) {
                // The watcher is removed during setText so its own edit does not fire
                // afterTextChanged again, and it is re-added afterwards.
                this.editText.removeTextChangedListener(this);
                // The newly typed digit is kept either way. Typing 7 after an existing 4 gives
                // start 1 and after 1, so deleting is true and "47" becomes "7". Typing it before
                // the 4 gives "74" with start 0, and substring(0, 1) is again "7".
                this.editText.setText(this.deleting ? s.toString().substring(1) : s.toString().substring(0, 1));
                OtpEditText nextField = (OtpEditText) this.editText.focusSearch(66);
                nextField.setClickable(true);
                nextField.requestFocus();
                // Puts the cursor after any text already in the next field.
                nextField.setSelection(nextField.getText().length());
                this.editText.addTextChangedListener(this);
            } else if (index != 3) {
                // do nothing
            } else {
                // Field 4 has no field to its right, so it only trims in place and moves its
                // cursor to the end.
                this.editText.removeTextChangedListener(this);
                this.editText.setText(!this.deleting ? s.toString().substring(0, 1) : s.toString().substring(1));
                this.editText.setSelection(this.editText.getText().length());
                this.editText.addTextChangedListener(this);
            }
        } else if (TextUtils.isEmpty(s)) {
            // An emptied field 2, 3 or 4 sends focus back to the previous field, with the cursor
            // at its end. Field 1 keeps focus.
            String tag = this.editText.getTag().toString();
            switch (tag) {
                case "1":
                    break;

                case "2":
                    i = 1;
                    break;

                case "3":
                    i = 2;
                    break;

                case "4":
                    i = 3;
                    break;

                default:
                    i = -1;
                    break;
            }
            // 17 is View.FOCUS_LEFT: move back to the previous field
            if (i == 1 || i == 2 || i == 3) {
                OtpEditText previousField = (OtpEditText) this.editText.focusSearch(17);
                previousField.requestFocus();
                previousField.setSelection(previousField.getText().length());
                this.editText.setClickable(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // True only when the coming change puts one character at index 1, that is, right after an
        // existing digit.
        this.deleting = start == 1 && after == 1;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every non-empty change notifies the listener, including the watcher's own trimming
        // edits.
        if (!TextUtils.isEmpty(charSequence)) {
            listener.onInputChanged();
            // Hides the keyboard only when the given position matches the tag, 3 with "3" or 4
            // with "4", so a watcher gets this behaviour only if the caller sets that position.
            if ((position == 3 && editText.getTag().toString().equals("3")) ||
                    (position == 4 && editText.getTag().toString().equals("4"))) {
                refocusField(editText);
                UiUtils.hideSoftInput(activity, editText.getWindowToken());
            }
        }
    }

    /**
     * Callback the owner uses to react to each non-empty edit of a field.
     */
    public interface OtpInputListener {

        void onInputChanged();
    }

}
