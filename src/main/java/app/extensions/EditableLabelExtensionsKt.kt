/*
 * Gives the inner text field of an editable label view as RxBinding streams of its focus changes
 * and its text changes, looked up by view id on each call.
 */
package app.extensions

import com.google.android.material.textfield.TextInputEditText
import se.velvivio.R
import se.velvivio.ui.view.ICAEditableLabelTextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxbinding3.view.focusChanges

fun ICAEditableLabelTextView.getEditTextFocus() =
    this.findViewById<TextInputEditText>(R.id.ica_editable_label_text_view_edit_text).focusChanges()

fun  ICAEditableLabelTextView.getEditTextText() =
    this.findViewById<TextInputEditText>(R.id.ica_editable_label_text_view_edit_text).textChanges()
