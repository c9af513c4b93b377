/*
 * A card header with text and an optional clickable end icon, both from one
 * SectionHeaderCardBinding. The icon and colour setters accept null: no icon hides the image, and
 * no colour falls back to R.color.textHeader.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.SectionHeaderCardBinding
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

internal class HeaderEndIconView @JvmOverloads constructor(
        context: Context

) : CardView(context) {

    private val binding = SectionHeaderCardBinding.inflate(LayoutInflater.from(context),
            this,
            true
    )


    fun setEndIcon(@DrawableRes id: Int?) {
        // Null hides the image view; a resource id shows it and loads the drawable with no theme.
        id?.let {
            binding.imageView.setVisible()
            binding.imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, it, null)
            )
        } ?: run {
            binding.imageView.setGone()
        }
    }

    fun setEndIconOnClickListener(clickListener: (() -> Unit)?) {
        binding.imageView.setOnDebouncedClickListener(onClick = clickListener)
    }

    fun setHeader(header: CharSequence) {
        binding.headerText.text = header
    }

    fun setHeaderTextColor(@ColorRes id: Int?) {
        // ContextCompat.getColor turns the resource id into a colour value, using
        // R.color.textHeader when id is null.
        binding.headerText.setTextColor(
                ContextCompat.getColor(
                        context,
                        id
                        ?: R.color.textHeader
                )
        )
    }
}
