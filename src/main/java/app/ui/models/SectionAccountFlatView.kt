/*
 * A FrameLayout row that inflates its own binding and shows either a header with a description or
 * a single title value. setHeader and setTitle hide each other's text with INVISIBLE, which keeps
 * its layout space. Every setter ignores null and leaves the previous state in place.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SectionAccountFlatBinding
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setVisible

class SectionAccountFlatView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
  context, attrs, defStyleAttr
) {

  private val binding = SectionAccountFlatBinding.inflate(
    LayoutInflater.from(context), this, true
  )

  fun setDescription(text: CharSequence?) {
    text?.let {
      binding.subtitleText.setVisible()
      binding.subtitleText.text = text
    }
  }

  fun setHeader(text: CharSequence?) {
    text?.let {
      binding.valueText.setInvisible()
      binding.titleText.setVisible()
      binding.titleText.text = text
    }
  }

  fun setListener(listener: OnClickListener?) {
    this.setOnClickListener(listener)
  }

  fun setTitle(text: CharSequence?) {
    text?.let {
      // setTitle also hides the description, and a later setDescription shows it again.
      binding.subtitleText.setInvisible()
      binding.titleText.setInvisible()
      binding.valueText.setVisible()
      binding.valueText.text = text
    }
  }

}
