/*
 * Lets data binding drive an ICAEditableLabelTextView in both directions. bindText pushes the
 * model's string into the view. bindTextChangedListener reports each edit to data binding. Data
 * binding then calls textValueOf to read the new text back into the model. bindIconVisible simply
 * forwards a flag.
 */
package app.binding

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import se.velvivio.ui.view.ICAEditableLabelTextView

/** Data-binding adapters for [ICAEditableLabelTextView]: two-way text and the icon's visibility. */
object EditableLabelBindings {

    @JvmStatic
    @BindingAdapter("text")
    fun bindText(view: ICAEditableLabelTextView, text: String?) {
        view.text = text
    }

    /**
     * A view whose text is null reads back as an empty string, so the model never receives null
     * from here.
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "text")
    fun textValueOf(view: ICAEditableLabelTextView): String = view.text?.toString().orEmpty()

    @JvmStatic
    @BindingAdapter("textAttrChanged")
    fun bindTextChangedListener(view: ICAEditableLabelTextView, listener: InverseBindingListener?) {
        // Only afterTextChanged does anything, and with a null listener even that does nothing.
        view.addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener?.onChange()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    @JvmStatic
    @BindingAdapter("iconVisible")
    fun bindIconVisible(view: ICAEditableLabelTextView, visible: Boolean) {
        view.iconVisible = visible
    }
}
