/*
 * Bridges text changes on the label view into a plain String callback.
 */
package app.ui.models

import android.text.Editable
import android.text.TextWatcher
import se.velvivio.ui.view.ICAEditableLabelTextView

/**
 * Extension to bind the afterTextChanged callback.
 *
 * @see ICAEditableLabelTextView.addTextWatcher
 */
fun ICAEditableLabelTextView.bindAfterTextChanged(callback: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            callback.invoke(editable.toString())
        }

        // Only the after-change callback is forwarded; the other two TextWatcher methods are
        // required by the interface and left empty.
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    addTextWatcher(watcher)
    // Returned so the caller keeps a handle to the registered watcher.
    return watcher
}
