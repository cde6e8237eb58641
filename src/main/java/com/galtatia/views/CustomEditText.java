/*
 * Compound input field: a Material TextInputLayout with an error label and a separator line, set
 * up from the CustomEditText XML attributes. When the field gains or loses focus, the separator
 * changes colour, and every edit hides the error label. Callers show errors through setErrorText
 * and setErrorTextVisibility, and read or write the text through getText and setText.
 */
package com.galtatia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public class CustomEditText extends LinearLayout {
    private TextInputLayout textInputLayout;
    private EditText editText;
    private TextView errorText;
    private View viewSeparator;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends up here, so inflation, view lookup and listener setup happen once per
     * instance, before the attributes are read.
     */
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.custom_edit_text, this);
        initializeViews();
        setEventForViews();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText,
                defStyleAttr, 0);
        // Attributes are read by index into the styleable array: 0 is the hint, 1 the error text
        // and 3 the input type. That order must match the declare-styleable.
        String hint = typedArray.getString(0);
        if (hint != null && !hint.isEmpty()) {
            textInputLayout.setHint(hint);
        }
        String errorMsg = typedArray.getString(1);
        if (errorMsg != null && !errorMsg.isEmpty()) {
            errorText.setText(errorMsg);
        }
        // A default of -1 means the attribute is not set, so the EditText keeps the input type
        // from the layout.
        int inputType = typedArray.getInt(3, -1);
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
        typedArray.recycle();
    }

    private void initializeViews() {
        textInputLayout = findViewById(R.id.edit_textInput_layout);
        // The EditText is found by position, not by id: it is child 1 of the TextInputLayout's
        // first child, a FrameLayout. If that child order changes, these casts will fail.
        FrameLayout frameLayout = (FrameLayout) textInputLayout.getChildAt(0);
        editText = (EditText) frameLayout.getChildAt(1);
        errorText = findViewById(R.id.text_error);
        viewSeparator = findViewById(R.id.view_separator);
    }

    private void setEventForViews() {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewSeparator.setBackgroundResource(R.color.blue_login_hint);
            } else {
                viewSeparator.setBackgroundResource(R.color.login_screen_separator);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before every change, including setText, so a shown error disappears as
                // soon as the text changes. INVISIBLE keeps the label's space in the layout, so
                // nothing below it moves.
                errorText.setVisibility(INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setErrorText(String errorMessage) {
        errorText.setText(errorMessage);
    }

    public void setErrorTextVisibility(int visibility) {
        errorText.setVisibility(visibility);
    }

    public void setHint(String hint) {
        textInputLayout.setHint(hint);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setSelection(int stop) {
        editText.setSelection(stop);
    }

    public void setSeparatorColor(int colorResId) {
        viewSeparator.setBackgroundResource(colorResId);
    }

    public void setText(String text) {
        editText.setText(text);
    }

}
