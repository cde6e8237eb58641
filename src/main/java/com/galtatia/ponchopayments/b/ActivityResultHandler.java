/*
 * Declares the one callback that each payment handler implements to receive an activity result
 * passed on to it.
 */
package com.galtatia.ponchopayments.b;

import android.content.Intent;

interface ActivityResultHandler {

    void onActivityResult(int requestCode, Intent data);
}
