/*
 * A ConstraintLayout row that inflates its own binding: a title over a value, a subtitle and an
 * icon. The stored header acts as a placeholder. With no value, it sits in the value slot in the
 * hint colour and the title is cleared. setTitle with non-empty text moves the header up into the
 * title. Error text in red and a plain subtitle share the subtitle slot, so whichever of
 * setErrorMessage and setSubTitle runs last decides what shows.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.CustomerInfoTwoRowsFlatViewBinding
import app.extensions.getThemeColor
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

class CustomerInfoTwoRowsFlatView (
  context: Context
) : ConstraintLayout(context) {

  private val binding = CustomerInfoTwoRowsFlatViewBinding.inflate(
    LayoutInflater.from(context), this, true
  )
  /**
   * Kept as a String so setHeader can compare the old header with the value text, and so setTitle
   * can place it.
   */
  private var header = ""

  fun setErrorMessage(error: String?) {
    with(binding) {
      if (error == null) {
        subtitleText.setGone()
      } else {
        subtitleText.setTextColor(ContextCompat.getColor(context, R.color.red))
        subtitleText.text = error
        subtitleText.setVisible()
        valueText.requestFocus()
      }
    }
  }

  fun setHeader(header: CharSequence) {
    val previous = this.header
    this.header = header.toString()
    // The placeholder is recognised by an empty title and a value equal to the old header. For
    // example, with header "Name" showing as the hint, setHeader("Email") swaps the hint. When a
    // real value is showing, the header only updates the title.
    if (binding.valueText.text.isEmpty() ||
      (binding.titleText.text.isEmpty() && binding.valueText.text.toString() == previous)) {
      binding.titleText.text = ""
      binding.valueText.text = header
      binding.valueText.setTextColor(context.getThemeColor(R.attr.textColorHint))
    } else {
      binding.titleText.text = header
    }
  }

  fun setIcon(icon: Int?) {
    binding.icon.setImageDrawable(icon?.let { ResourcesCompat.getDrawable(resources, it, null) })
  }

  fun setIconColor(color: Int?) {
    color?.let { binding.icon.setColorFilter(ContextCompat.getColor(context, it)) }
  }

  fun setListener(listener: (() -> Unit)?) {
    setOnDebouncedClickListener(onClick = listener)
  }

  fun setSubTitle(title: CharSequence?) {
    if (title == null) {
      binding.subtitleText.setGone()
    } else {
      binding.subtitleText.setVisible()
      binding.subtitleText.text = title
      binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.textParagraph))
    }
  }

  fun setTitle(title: CharSequence) {
    if (title.isNotEmpty()) {
      binding.titleText.text = header
      binding.valueText.text = title
      binding.valueText.setTextColor(context.getThemeColor(R.attr.textRegular))
    } else {
      binding.titleText.text = ""
      binding.valueText.text = header
      binding.valueText.setTextColor(context.getThemeColor(R.attr.textColorHint))
    }
  }

  fun setHeaderVisible(visible: Boolean?) {
    // A null value forces the title visible instead of leaving its visibility as it was.
    if (visible == null) {
      binding.titleText.setVisible()
    } else {
      binding.titleText.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  fun setIconVisible(visible: Boolean?) {
    // A null value leaves the icon's visibility unchanged.
    if (visible == true) {
      binding.icon.setVisible()
    } else if (visible == false) {
      binding.icon.setGone()
    }
  }

}
