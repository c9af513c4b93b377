/*
 * A filter bar with a search field and two tappable date areas, built from one
 * SearchWithDateViewBinding. setModel pushes text into the views, while setSearchChangeCallback
 * and the date callbacks carry user input back out. searchString holds the last text reported, so
 * a text change reaches the callback only when it differs from that. setupClearButton adds a tap
 * zone over the field's end drawable that empties the text, and this change then passes through
 * the same watcher.
 */
package app.ui.models

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.databinding.SearchWithDateViewBinding
import app.extensions.showClearButton
import se.velvivio.ui.setOnDebouncedClickListener

internal class SearchFilterView @JvmOverloads constructor(
        context: Context
) : FrameLayout(
        context
) {
    private val binding = SearchWithDateViewBinding.inflate(
            LayoutInflater.from(
                    context
            ), this, true
    )
    /**
     * The watcher last added by setSearchChangeCallback, kept so a later call can remove it.
     */
    private var searchWatcher: TextWatcher? = null
    var searchString: String = ""

    fun setupClearButton() {
        binding.searchInput.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Clear the text when the touch ends on the end drawable
                    if (event.x >= binding.searchInput.width - binding.searchInput.compoundDrawables[2].bounds.width()) {
                        binding.searchInput.setText("")
                        return true
                    }
                }
                return false
            }
        })
    }

    fun setFromDateCallback(callback: (() -> Unit)?) {
        // Wires the search container; null removes its listener.
        callback?.let {
            binding.searchContainer.setOnDebouncedClickListener { it.invoke() }
        } ?: binding.searchContainer.setOnClickListener(null)
    }

    fun setModel(model: Model) {
        // If a watcher is set, a search text that differs from searchString makes it fire
        // onChange, because this sets the text without updating searchString first.
        binding.dateLabel.setText(model.fromDate)
        binding.dateHint.setText(model.toDate)
        binding.searchInput.setText(model.searchString)
        binding.searchInput.showClearButton()
    }

    fun setSearchChangeCallback(onChange: ((String) -> Unit)?) {
        searchWatcher?.let {
            binding.searchInput.removeTextChangedListener(it)
        }
        onChange?.let {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Skips repeats, such as setting the same string again, so onChange sees each
                    // new text once.
                    if (s.toString() != searchString) {
                        searchString = s.toString()
                        onChange(searchString)
                    }
                }
            }
            searchWatcher = watcher
            binding.searchInput.addTextChangedListener(watcher)
        }
    }

    fun setToDateCallback(onClicked: (() -> Unit)?) {
        onClicked?.let {
            binding.dateContainer.setOnDebouncedClickListener { it.invoke() }
        } ?: binding.dateContainer.setOnClickListener(null)
    }

    class Model(
            val searchString: String,
            val fromDate: String,
            val toDate: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Model) return false

            if (searchString != other.searchString) return false
            if (fromDate != other.fromDate) return false
            if (toDate != other.toDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = searchString.hashCode()
            result = 31 * result + fromDate.hashCode()
            result = 31 * result + toDate.hashCode()
            return result
        }

        override fun toString(): String {
            return "Model(searchString=$searchString, fromDate=$fromDate, toDate=$toDate)"
        }
    }
}
