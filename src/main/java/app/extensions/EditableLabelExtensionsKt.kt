package app.extensions

import com.google.android.material.textfield.TextInputEditText
import se.velvivio.R
import se.velvivio.ui.view.ICAEditableLabelTextView

/**
 * Both read the inner edit text by the same id. findViewById gives null if this layout lacks it.
 */
fun ICAEditableLabelTextView.getEditTextFocus() =
    com.jakewharton.rxbinding3.view.RxView.a(this.findViewById<TextInputEditText>(R.id.ica_editable_label_text_view_edit_text))

fun  ICAEditableLabelTextView.getEditTextText() =
    com.jakewharton.rxbinding3.widget.RxTextView.a(this.findViewById<TextInputEditText>(R.id.ica_editable_label_text_view_edit_text))
