/*
 * Debounces text input. Each edit cancels the pending timer in onTextChanged, and afterTextChanged
 * then starts a new one that waits delay milliseconds (5000 by default) before running
 * onCompleteFunction on the main thread with the latest text.
 */
package com.galtatia.categoryAndMenu

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditTextWatcher(private val lifecycleScope: LifecycleCoroutineScope) : TextWatcher {
    var onCompleteFunction: (String) -> Unit = { _ -> }
    var delay: Long = 5000
    private var pendingTimer: Job? = null

    override fun afterTextChanged(editable: Editable?) {
        // Because the timer runs in the lifecycle scope, it is also cancelled when that scope
        // ends.
        pendingTimer = lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                kotlinx.coroutines.delay(delay)
            }
            withContext(Dispatchers.Main) {
                // A null editable reaches the callback as the string "null".
                onCompleteFunction(editable.toString())
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        pendingTimer?.cancel()
    }
}
