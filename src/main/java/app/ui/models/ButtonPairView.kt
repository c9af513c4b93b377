package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.TwoWhiteButtonRowBinding
import se.velvivio.ui.setThrottledClickListener

/**
 * Two buttons side by side; each button has one setter for its text and one for its throttled
 * click action.
 */
class ButtonPairView(context: Context?) : LinearLayout(context) {
    /**
     * Reads getContext() rather than the constructor parameter, which is nullable.
     */
    private val binding = TwoWhiteButtonRowBinding.inflate(LayoutInflater.from(getContext()), this, true)

    fun setOnButtonOneSelected(action: (() -> Unit)?) {
        binding.buttonViewOne.setThrottledClickListener(onClickListener = action)
    }

    fun setOnButtonTwoSelected(action: (() -> Unit)?) {
        binding.buttonViewTwo.setThrottledClickListener(onClickListener = action)
    }

    fun setPrimaryTextButtonOne(text: CharSequence) {
        binding.buttonViewOne.text = text
    }

    fun setPrimaryTextButtonTwo(text: CharSequence) {
        binding.buttonViewTwo.text = text
    }
}
