package extensions

import android.widget.EditText

/** Sets the text (null clears it) and keeps the cursor at its end. */
fun EditText.setTextSafely(text: CharSequence?) {
    setText(text)
    setSelection(length())
}
