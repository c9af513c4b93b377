package app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Moves cursor to the end of EditText.
 */
fun EditText.moveCursorToEnd() {
    setSelection(length())
}

/**
 * Adds an afterTextChanged action-listener to EditText.
 */
fun EditText.addAfterTextChangedListener(afterTextChanged: (String?) -> Unit): TextWatcher {
    // Keep the returned watcher to pass to removeTextChangedListener. Every call adds another
    // watcher.
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s?.toString())
        }
    }

    addTextChangedListener(textWatcher)
    return textWatcher
}

/**
 * Sets EditText's text and moves cursor to proper position.
 */
fun EditText.setTextKeepingCursor(text: CharSequence?) {
    val oldLength = length()
    val oldSelection = selectionStart

    setText(text)

    // If the length changed, the cursor goes to the end, e.g. "12" to "123" puts it at 3. With the
    // same length, e.g. "12" to "13", the old position is kept.
    val newSelection = if (length() != oldLength) length() else oldSelection
    setSelection(newSelection)
}

/** Puts the clear icon at the field's end; SearchFilterView clears the text on a touch there. */
fun EditText.showClearButton() =
    setCompoundDrawablesWithIntrinsicBounds(null, null, ColorResolver.getDrawable(context, se.velvivio.R.drawable.ic_clear_small), null)

fun CharSequence?.isEmptyText(): Boolean = isNullOrEmpty()
