// Stand-in for the card-number field library (com.alihafizji.library.CreditCardEditText), which is not
// served here: a plain text field for the card number.
package com.alihafizji.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CreditCardEditText extends AppCompatEditText {

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
