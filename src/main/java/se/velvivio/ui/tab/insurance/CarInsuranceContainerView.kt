/*
 * Wraps the car insurance card layout and forwards each of its setters to the inner car insurance
 * view, so a list model can set up the card through plain properties. The only state it keeps is
 * the text watcher attached for registration number changes. That watcher must be removed before a
 * new one is attached, or repeated binds would stack callbacks on the same input.
 */
package se.velvivio.ui.tab.insurance

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.CarInsuranceCardBinding

internal class CarInsuranceContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated card to this frame at once, so no separate addView call
     * is needed.
     */
    private val binding = CarInsuranceCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept so that the next call to set the registration callback can detach this exact watcher
     * from the input.
     */
    private var registrationNumberWatcher: TextWatcher? = null;

    fun setCountryIdentifier(countryIdentifier: CharSequence?) {
        binding.carInsuranceView.setCountryIdentifier(countryIdentifier)
    }

    fun setOnGdprLinkSelected(onGdprLinkSelected: (() -> Unit)?) {
        binding.carInsuranceView.setOnGdprLinkSelected(onGdprLinkSelected)
    }

    fun setOnRegistrationNumberChanged(onRegistrationNumberSelected: ((String?) -> Unit)?) {
        // Detach the previously attached watcher before attaching a new one
        binding.carInsuranceView.unbindRegistrationNumberWatcher(registrationNumberWatcher)

        // A null callback only detaches the old watcher, which leaves the input with no
        // registration watcher from this container.
        if (onRegistrationNumberSelected != null) {
            registrationNumberWatcher = binding.carInsuranceView.bindRegistrationNumberWatcher(onRegistrationNumberSelected);
        }
    }

    fun setOnSeePriceButtonSelected(onSeePriceButtonSelected: ((String?) -> Unit)?) {
        binding.carInsuranceView.setOnSeePriceSelected(onSeePriceButtonSelected)
    }

    fun setRegistrationNumber(registrationNumber: CharSequence?) {
        binding.carInsuranceView.setRegistrationNumber(registrationNumber?.toString())
    }

    fun setSeeInsurancePriceButtonTitle(seeInsurancePriceButtonTitle: CharSequence?) {
        binding.carInsuranceView.setSeeInsurancePriceButtonTitle(seeInsurancePriceButtonTitle)
    }

    fun setSubTitle(subTitle: CharSequence?) {
        binding.carInsuranceView.setSubTitle(subTitle)
    }

    fun setTitle(title: CharSequence?) {
        binding.carInsuranceView.setTitle(title)
    }
}
