package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.CustomerInfoTwoRowsFlatViewBinding
import app.extensions.resolveAttr
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnClickListenerDebounced
import se.velvivio.ui.setVisible

class MessageView3 (
  context: Context
) : ConstraintLayout(context) {

  private val binding = CustomerInfoTwoRowsFlatViewBinding.inflate(
    LayoutInflater.from(context), this, true
  )
  /**
   * Kept so setTitle can put the header back into the message line whenever the title is empty.
   */
  private var header = ""

  fun setErrorMessage(error: String?) {
    with(binding) {
      if (error == null) {
        subTitle.setGone()
      } else {
        subTitle.setTextColor(ContextCompat.getColor(context, R.color.red))
        subTitle.text = error
        subTitle.setVisible()
        messageTextView.requestFocus()
      }
    }
  }

  fun setHeader(header: CharSequence) {
    this.header = header.toString()
    // Until a message is set, the header stands in as a hint-coloured placeholder in the message
    // line, and the header row stays blank.
    if (binding.messageTextView.text.isEmpty()) {
      binding.headerTextView.text = ""
      binding.messageTextView.text = header
      binding.messageTextView.setTextColor(context.resolveAttr(R.attr.textColorHint))
    } else {
      binding.headerTextView.text = header
    }
  }

  fun setIcon(icon: Int?) {
    // A null icon clears the drawable.
    binding.iconImageView.setImageDrawable(icon?.let { ResourcesCompat.getDrawable(resources, it, null) })
  }

  fun setIconColor(color: Int?) {
    // Null keeps whatever color filter is already applied.
    color?.let { binding.iconImageView.setColorFilter(ContextCompat.getColor(context, it)) }
  }

  fun setListener(listener: (() -> Unit)?) {
    setOnClickListenerDebounced(action = listener)
  }

  fun setSubTitle(title: CharSequence?) {
    if (title == null) {
      binding.subTitle.setGone()
    } else {
      binding.subTitle.setVisible()
      binding.subTitle.text = title
      binding.subTitle.setTextColor(ContextCompat.getColor(context, R.color.textParagraph))
    }
  }

  /**
   * A non-empty title moves the stored header to the header row; an empty title restores the
   * placeholder layout used by setHeader.
   */
  fun setTitle(title: CharSequence) {
    if (title.isNotEmpty()) {
      binding.headerTextView.text = header
      binding.messageTextView.text = title
      binding.messageTextView.setTextColor(context.resolveAttr(R.attr.textRegular))
    } else {
      binding.headerTextView.text = ""
      binding.messageTextView.text = header
      binding.messageTextView.setTextColor(context.resolveAttr(R.attr.textColorHint))
    }
  }

  /**
   * Null means visible here, while setIconVisible leaves the icon unchanged on null.
   */
  fun setHeaderVisible(visible: Boolean?) {
    if (visible == null) {
      binding.headerTextView.setVisible()
    } else {
      binding.headerTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  fun setIconVisible(visible: Boolean?) {
    if (visible == true) {
      binding.iconImageView.setVisible()
    } else if (visible == false) {
      binding.iconImageView.setGone()
    }
  }

}
