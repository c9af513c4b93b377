/*
 * Builds a two-line label and value row in a LinearLayout that can be created from XML or code,
 * with setters that write straight into the binding's text views.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SectionFooterFlatBinding2

class LabeledValueView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private val binding =
		SectionFooterFlatBinding2.inflate(LayoutInflater.from(context), this, true)

	/**
	 * Despite the parameter name, this sets the label text in titleText, and null leaves it empty.
	 */
	fun setDescription(title: CharSequence?) {
		binding.titleText.text = title
	}

	fun setValue(value: CharSequence?) {
		binding.subtitleText.text = value
	}

}
