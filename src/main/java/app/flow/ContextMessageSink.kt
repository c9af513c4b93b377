package app.flow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Sends a message to the clipboard, under the title as its label.
 */
class ContextMessageSink(private val context: Context) : MessageSink {

    override fun send(title: CharSequence?, message: CharSequence) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(title, message))
    }
}
