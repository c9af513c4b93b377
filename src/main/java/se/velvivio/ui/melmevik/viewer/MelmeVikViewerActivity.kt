/*
 * Loads an invoice through the view model and hands it off to a browser tab, finishing once it has
 * done so. The view model's state stream drives handleState on the main thread, which toggles the
 * progress bar, shows errors, or opens a Custom Tab and finishes. A custom-browser state writes an
 * auto-submitting HTML form that POSTs the ticket to the URL. An external-browser state appends
 * the ticket as a query parameter instead.
 */
package se.velvivio.ui.melmevik.viewer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.databinding.CenteredProgressBarBinding
import melmevik.MelmeVikViewModel
import melmevik.InvoiceProviderFactory
import melmevik.MelmeVikViewerState as InvoiceViewerState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.io.File
import java.io.FileOutputStream
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.schedulers.SchedulerProvider
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setVisible

class MelmeVikViewerActivity : BaseActivity() {

    /**
     * Read once on first use; null when the intent lacks the extra.
     */
    private val invoiceId by lazy {
        intent.getStringExtra(INVOICE_ID_KEY)
    }
    private val accountId by lazy {
        intent.getStringExtra(ACCOUNT_ID_KEY)
    }
    private val viewModel: MelmeVikViewModel by viewModel()
    private val schedulers: SchedulerProvider by inject()
    private val disposables: CompositeDisposable = CompositeDisposable()

    private lateinit var binding: CenteredProgressBarBinding

    /**
     * Fills the template by text replacement, HTML-encoding both values first. For example, a URL
     * query a=1&b=2 goes into the action attribute as a=1&amp;b=2, which the browser decodes back
     * when it submits.
     */
    private fun buildRedirectHtml(url: String, ticket: String): String {

        val formContent = """<input type="hidden" name="ticket" value="{{ticket}}">""".replace("{{ticket}}", TextUtils.htmlEncode(ticket))
        val html: String =
            """<html>
    <script>
        function submitForm() {
            document.getElementById("form").submit()
        }
    </script>
    <head>
        <meta charset="utf-8">
        <title>Fakturan hämtas</title>
    </head>
    <body onload="submitForm()">
        <form id="form" action="{{url}}" method="POST" enctype="application/x-www-form-urlencoded">
            {{fields}}
        </form>
        <br>
        <br>
        <br>
        <h1 style="text-align: left;">Fakturan hämtas...</h1>
        <h1 style="text-align: left;">Om den inte öppnas automatiskt, kolla i din telefons notiser.</h1>
        <h1 style="text-align: left;">Fungerar det inte logga in på login.example</h1>
    </body>
</html>"""
                .replace("{{url}}", TextUtils.htmlEncode(url))
                .replace("{{fields}}", formContent)
        return html
    }

    private fun openRedirectHtml(url: String, ticket: String) {
        val htmlString = buildRedirectHtml(url, ticket)

        // This is always the same cache file, so each call overwrites the previous form.
        val file = File(cacheDir, "redirect.html")
        FileOutputStream(file).use {
            // Kotlin's toByteArray uses UTF-8, which matches the page's meta charset.
            it.write(htmlString.toByteArray())
        }
        // Throws IllegalArgumentException unless a FileProvider with this authority is configured
        // to cover the cache directory.
        val cachePath = FileProvider.getUriForFile(this, "$packageName.documents", file)

        // set up tab intent, and let the browser read the cached file
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .build()
            .apply {
                // The browser receives a content URI, so it needs read permission granted on this
                // intent to open the file.
                this.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

        // pass cache path to browser
        intent.launchUrl(this, cachePath)
    }

    private fun openTicketUrl(url: String, ticket: String) {
        // Open chosen browser app with the ticket appended to the url
        val uri = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("ticket", ticket)
            .build()

        // set up tab intent, and flag to clear history when exiting tab
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .build()
            .apply {
                // Keeps the tab out of the activity history once the user leaves it.
                this.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }

        // pass ticket url to browser
        intent.launchUrl(this, uri)
    }

    private fun handleState(state: InvoiceViewerState) {
        when (state) {
            // Loading only shows the progress bar; Error is the state that hides it again.
            InvoiceViewerState.Loading -> {
                binding.progressBar.setVisible()
            }
            InvoiceViewerState.Completed -> {
                finish()
            }

            is InvoiceViewerState.ShowInCustomBrowserAndFinish -> {
                // Finishing right after the launch leaves the tab in front and removes this
                // activity behind it.
                openRedirectHtml(state.url, state.ticket)
                finish()
            }
            is InvoiceViewerState.ShowInExternalBrowserAndFinish -> {
                openTicketUrl(state.url, state.ticket)
                finish()
            }
            is InvoiceViewerState.Error -> {
                binding.progressBar.setInvisible()
                showError(state.throwable)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setTitle(R.string.invoice)
        binding = CenteredProgressBarBinding.inflate(layoutInflater).also {
            contentLayout().addView(it.root)
        }

        // Called on every onCreate, so a recreated activity requests the invoice again.
        viewModel.loadInvoice(
            invoiceId,
            accountId,
            InvoiceProviderFactory.createInvoiceProvider(this@MelmeVikViewerActivity)
        )

        // States arrive on the main-thread scheduler because handleState touches views and
        // finishes the activity.
        disposables += viewModel.stateFlow
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe(
                { state -> handleState(state) },
                this::ignoreError
            )
    }

    override fun onDestroy() {
        // Unlike dispose, clear cancels the subscription but leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    private fun ignoreError(throwable: Throwable) {
        // errors are ignored
    }

    companion object {
        /**
         * Extra keys that a caller's intent must use for invoiceId and accountId.
         */
        private const val INVOICE_ID_KEY: String = "id"
        private const val ACCOUNT_ID_KEY: String = "account_id"
    }
}
