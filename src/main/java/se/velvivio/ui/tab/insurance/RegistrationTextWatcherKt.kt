/*
 * Builds a text watcher that reports the whole field text after each edit. It attaches the watcher
 * to the registration view and returns it so the caller can detach it later.
 */
package se.velvivio.ui.tab.insurance

import android.text.Editable
import android.text.TextWatcher

internal fun CarRegistrationView.createRegistrationTextWatcher(registrationNumberChanged: (String?) -> Unit) : TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Sends the complete text, not the changed span. The before-change and on-change hooks
            // stay empty.
            registrationNumberChanged(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    addTextWatcher(textWatcher);
    return textWatcher;
}
