/*
 * Shows a feature-info screen. It reads the NewsDetailsType from its arguments and hands it to the
 * view model. It then renders each Show effect as title text and an image. The apply button
 * forwards to a listener, which is set in onResume from the host activity when that is a
 * ReceiptActivity. The effect subscription is cleared when the view is destroyed and disposed when
 * the fragment is destroyed. Build it with newInstance so the arguments carry the type.
 */
package accountdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.NewFeatureInfoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseFragment
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.sign.ReceiptActivity

class NewsDetailsFragment : BaseFragment() {
    private val viewModel: NewsFeatureViewModel by viewModel()
    private lateinit var binding: NewFeatureInfoBinding
    private var listener: Listener? = null

    private val disposables = CompositeDisposable()

    interface Listener {
        fun onApplyClicked()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener is null before onResume and under other hosts, so those clicks do nothing.
        binding.button.setOnDebouncedClickListener {
            listener?.onApplyClicked()
        }

        // The lambda uses this captured binding, so effects render into the views of the current
        // inflation.
        val viewBinding = binding
        disposables.add(
            viewModel.viewEffects
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onEffect(viewBinding, it) }, { onEffectError(it) })
        )

        val type: NewsDetailsType? =
            arguments?.getSerializable(ARG_NEWS_DETAILS_TYPE) as? NewsDetailsType
        // This call must come after the subscription above. The PublishSubject delivers only to
        // current subscribers, so emitting earlier would lose the Show effect. A missing or
        // non-matching argument arrives as null.
        viewModel.onTypeSelected(type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewFeatureInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() keeps the container usable, so a recreated view can subscribe again.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose(), later additions are disposed immediately.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        listener = activity as? ReceiptActivity
    }

    private fun onEffect(binding: NewFeatureInfoBinding, effect: NewFeatureInfoEffect) {
        when (effect) {
            is NewFeatureInfoEffect.Show -> {
                binding.title.text = effect.description
                binding.image.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), effect.image)
                )
            }
        }
    }

    private fun onEffectError(error: Throwable) {
        // Errors from the effect stream are ignored.
    }

    companion object {
        private const val ARG_NEWS_DETAILS_TYPE = "news_details_type"

        fun newInstance(type: NewsDetailsType): NewsDetailsFragment {
            return NewsDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_NEWS_DETAILS_TYPE, type)
                }
            }
        }
    }
}
