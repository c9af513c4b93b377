/*
 * Lays out the car insurance card content in a column and wires its title, subtitle, price button
 * and GDPR link to text and callbacks from the caller. The see-price callback is stored in a field
 * and read at click time. As a result, both the button and the keyboard Go action in the
 * registration view report the number typed at that moment, using the latest callback set.
 * Registration number changes arrive through a text watcher that the caller owns and must unbind
 * itself.
 */
package se.velvivio.ui.tab.insurance

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.CarInsuranceViewBinding
import app.extensions.ColorResolver
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener

internal class CarInsuranceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onSeePriceSelected: ((String?) -> Unit)? = null
    private var onGdprLinkSelected: (() -> Unit)? = null

    val binding = CarInsuranceViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Horizontal padding uses grid_5x and vertical padding uses grid_2x, both resolved once at
        // construction.
        orientation = LinearLayout.VERTICAL
        setPadding(
                ColorResolver.resolveDimension(context, R.dimen.grid_5x),
                ColorResolver.resolveDimension(context, R.dimen.grid_2x),
                ColorResolver.resolveDimension(context, R.dimen.grid_5x),
                ColorResolver.resolveDimension(context, R.dimen.grid_2x)
        )
        // Installed only once. The lambda reads the onSeePriceSelected field when it runs, so
        // later calls to setOnSeePriceSelected take effect without rewiring the registration view.
        // While that field is null, the Go action notifies no one.
        binding.carRegistrationView.onConfirmActionSelected = { onSeePriceSelected?.invoke(binding.carRegistrationView.registrationNumber) }
    }

    /**
     * The returned watcher is already attached to the input. The caller must keep it and pass it
     * to unbindRegistrationNumberWatcher later.
     */
    fun bindRegistrationNumberWatcher(onRegistrationNumberChanged: (String?) -> Unit) : TextWatcher {
        return binding.carRegistrationView.createRegistrationTextWatcher(onRegistrationNumberChanged)
    }

    fun unbindRegistrationNumberWatcher(watcher: TextWatcher?) {
        binding.carRegistrationView.removeTextWatcher(watcher)
    }

    fun getCountryIdentifier(): CharSequence? {
        return binding.carRegistrationView.countryIdentifier
    }

    fun setCountryIdentifier(countryIdentifier: CharSequence?) {
        binding.carRegistrationView.countryIdentifier = countryIdentifier
    }

    fun getOnGdprLinkSelected(): (() -> Unit)? {
        return onGdprLinkSelected
    }

    fun setOnGdprLinkSelected(onGdprLinkSelected: (() -> Unit)?) {
        this.onGdprLinkSelected = onGdprLinkSelected
        // The debounced listener is replaced on each call, so only the latest callback reacts to
        // taps.
        binding.linkGdpr.setOnDebouncedClickListener(onClick = this.onGdprLinkSelected)
    }

    fun getOnSeePriceSelected(): ((String?) -> Unit)? {
        return onSeePriceSelected
    }

    fun setOnSeePriceSelected(onSeePriceSelected: ((String?) -> Unit)?) {
        this.onSeePriceSelected = onSeePriceSelected
        // Reads the field at click time and sends the current input text, which is the same value
        // the keyboard Go action sends.
        binding.buttonSeeInsurancePrice.setOnDebouncedClickListener {
            this@CarInsuranceView.onSeePriceSelected?.invoke(binding.carRegistrationView.registrationNumber)
        }
    }

    fun getRegistrationNumber(): String? {
        return binding.carRegistrationView.registrationNumber
    }

    fun setRegistrationNumber(registrationNumber: String?) {
        binding.carRegistrationView.registrationNumber = registrationNumber
    }

    fun getSeeInsurancePriceButtonTitle(): CharSequence? {
        return binding.buttonSeeInsurancePrice.text
    }

    fun setSeeInsurancePriceButtonTitle(title: CharSequence?) {
        binding.buttonSeeInsurancePrice.text = title
    }

    fun getSubTitle(): CharSequence? {
        return binding.subTitle.text
    }

    fun setSubTitle(subTitle: CharSequence?) {
        binding.subTitle.text = subTitle
    }

    fun getTitle(): CharSequence? {
        return binding.title.text
    }

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }
}
