/*
 * Loads a payee application page into a web view once the session is authorized. It reads the link
 * and identifier from its arguments and fetches a ticket for that identifier from the session off
 * the main thread. It then POSTs a form body carrying the ticket to the link. Failures show a
 * generic error message and are reported, and the pending request is cancelled when the fragment
 * is destroyed.
 */
package se.velvivio.ui.melmevik.payee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.databinding.WebViewBinding;
import app.flow.ErrorReporter;
import app.di3.ServiceLocator;

import java.net.URLEncoder;

import se.velvivio.BaseFragment;
import se.velvivio.R;

public class MelmeVikPayeeApplyFragment extends BaseFragment {

    private WebViewBinding binding;

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final ErrorReporter errorReporter = ServiceLocator.get(ErrorReporter.class);

    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

    private void postTicketedPage(boolean encodeTicket, String url, String ticket) throws Exception {
        // Example: with the secure flag true and ticket "ab c", the body is "ticket=ab+c". With
        // the flag false, the body is just "ticket=" with no value.
        try {
            postPage(url, "ticket=" + (encodeTicket ? URLEncoder.encode(ticket, "UTF-8") : ""));
        }
        catch (Exception ex) {
            showLoadFailure();
            errorReporter.report(ex);
        }
    }

    private void requestPage(String link, String fui, boolean secureLink) {

        // The ticket request runs on the io scheduler and its result is handled on the main
        // thread, where the web view may be touched. Request errors go to showError.
        disposables.add(
                getSession().getMelmeVikTicket(fui)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ticket -> postTicketedPage(secureLink, link, ticket), this::showError)
        );
    }

    private void showLoadFailure() {
        showMessageText(getString(R.string.default_error_message));
    }

    private void postPage(String url, String ticket) {

        try {
            binding.webView.setWebViewClient(new WebViewClient() {});
            binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The second argument is the whole form body, sent as bytes in the platform default
            // charset.
            binding.webView.postUrl(url, ticket.getBytes());
        }
        catch (Exception ex) {
            showLoadFailure();
            errorReporter.report(ex);
        }
        finally {
            // Runs whether or not posting failed, so the progress bar never stays up.
            binding.webView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        analytics.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_PAYEE_APPLY);
        showTitleInActivity(getString(R.string.electronic_invoice_apply));
        requestPage(getArguments().getString("payeeLink"), getArguments().getString("payeeFui"), getArguments().getBoolean("payeeSecureLink", false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        binding = WebViewBinding.inflate(inflater, containerView, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
