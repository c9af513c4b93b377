/*
 * An input field that reports every completed text change to the injected LifecycleMonitor as user
 * input. The watcher is attached from construction, re-registered whenever the view is attached,
 * and removed on detach, so edits only reach the monitor while the view is in a window.
 */
package se.velvivio.ui.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

import session.monitor.LifecycleMonitor

import org.koin.core.KoinComponent
import org.koin.core.inject

class ICABankEditText(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputEditText(context, attrs, defStyleAttr),
    KoinComponent {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val userActivityMonitor: LifecycleMonitor by inject()

    // Every edit counts as user activity
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Called once per change after the text is updated, including programmatic setText
            // calls while attached.
            userActivityMonitor.onUserInput()
        }
    }

    init {
        addTextChangedListener(textWatcher)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Avoid registering twice on the first attach, then register again after a detach.
        removeTextChangedListener(textWatcher)
        addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Text changes made while detached, such as a restored state, are not reported until the
        // next attach.
        removeTextChangedListener(textWatcher)
    }
}
