package se.velvivio.ui.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import se.velvivio.R

/** A check mark that grows in when [animateCheck] is called, shown when a wait has ended well. */
class CheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun animateCheck() {
        setImageResource(R.drawable.ic_check_green)
        scaleX = 0f
        scaleY = 0f
        animate().scaleX(1f).scaleY(1f).start()
    }
}
