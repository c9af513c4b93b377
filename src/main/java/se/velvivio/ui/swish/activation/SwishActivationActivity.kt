/*
 * Runs a three-step activation flow in which the view model decides which step to show and this
 * activity only carries out its effects. In onCreate it subscribes to the view model's effect
 * stream on the main thread, sets up a three-step indicator and then starts the flow. A ShowStep
 * effect swaps the step's fragment into the container, and a Complete effect opens the receipt
 * screen and closes this one. The indicator always displays viewModel.step and is refreshed on
 * resume and after each step effect. A back press first runs the default handling and then moves
 * the view model back a step.
 */
package se.velvivio.ui.swish.activation

import android.os.Bundle
import app.databinding.SwishActivationBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.flow.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.replaceFragment
import se.velvivio.ui.replaceFragmentWithSlide
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.startActivityFromBottom
import app.swish.activation.SwishActivationSignFragment
import app.swish.activation.SwishActivationInformationFragment
import app.swish.activation.SwishVerificationFragment
import app.swish.activation.SwishActivationViewModel
import app.swish.activation.SwishActivationEffect as ViewEffect

class SwishActivationActivity : BaseActivity() {

    private val viewModel by viewModel<SwishActivationViewModel>()
    private val disposables = CompositeDisposable()

    private lateinit var binding: SwishActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SwishActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()

        // Effects are handled on the main thread because they touch fragments and views; an error
        // only gets logged, and under RxJava's rules it also ends the subscription, so later
        // effects would no longer arrive.
        disposables.add(
            viewModel.viewEffects
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewEffect -> handleViewEffect(viewEffect) },
                    { logError(it) }
                )
        )

        binding.steps.steps = 3
        binding.steps.currentStep = 1

        // The flow is started only after the subscription above exists, so the effects it triggers
        // have a handler.
        viewModel.startFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops effects from reaching views and fragments of a destroyed activity.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Re-reading the step on resume keeps the indicator in line with the view model after the
        // screen returns to the foreground.
        updateStepIndicator()
    }

    private fun handleViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is ViewEffect.ShowStep -> {
                showStep(viewEffect.step)
                updateStepIndicator()
            }
            is ViewEffect.UpdateStep -> updateStepIndicator()
            is ViewEffect.Complete -> {
                // The keys phoneNumber and accountId travel in the receipt activity's intent
                // extras, which it passes on as fragment arguments.
                val bundle = Bundle()
                bundle.putString("phoneNumber", viewEffect.account.mobilePhone)
                bundle.putString("accountId", viewEffect.account.accountId)
                startActivityFromBottom(SwishActivationReceiptActivity::class.java, bundle)
                // Finishing here takes the activation screen off the task, so going back from the
                // receipt does not return to it.
                finish()
            }
        }
    }

    private fun logError(e: Throwable) {
        Logger.error(
            SwishActivationActivity::class.java.simpleName,
            "Unexpected error, viewModel.viewEffects",
            e
        )
    }

    private fun updateStepIndicator() {
        binding.steps.currentStep = viewModel.step
    }

    override fun onBackPressed() {
        // The default handling pops the back-stack entry of step 2 or 3, or finishes the activity
        // at step 1, before the view model is told to step back.
        super.onBackPressed()
        viewModel.goBackStep()
    }

    /**
     * Step 1 shows the information form, 2 the verification and 3 the signing. A fragment
     * already on top is not replaced again. Other step values are ignored.
     */
    private fun showStep(step: Int) {
        when (step) {
            1 -> {
                val topFragment = supportFragmentManager.findFragmentById(R.id.container)
                if (topFragment !is SwishActivationInformationFragment) {
                    replaceFragment(SwishActivationInformationFragment(), R.id.container, false)
                }
            }
            2 -> {
                val topFragment = supportFragmentManager.findFragmentById(R.id.container)
                if (topFragment !is SwishVerificationFragment) {
                    // Steps 2 and 3 go on the back stack so that a back press reveals the previous
                    // step's fragment.
                    replaceFragmentWithSlide(
                        SwishVerificationFragment(),
                        R.id.container,
                        addToBackStack = true
                    )
                }
            }
            3 -> {
                val topFragment = supportFragmentManager.findFragmentById(R.id.container)
                if (topFragment !is SwishActivationSignFragment) {
                    replaceFragmentWithSlide(
                        SwishActivationSignFragment(),
                        R.id.container,
                        addToBackStack = true
                    )
                }
            }
        }
    }
}
