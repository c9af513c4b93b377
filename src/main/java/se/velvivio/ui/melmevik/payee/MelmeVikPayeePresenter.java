/*
 * Loads payee recipients for the view and keeps the last loaded list, so row positions coming back
 * from the view can be turned into recipients. Names go to the view in the same order as the
 * stored list, which lets a row position serve as a list index.
 */
package se.velvivio.ui.melmevik.payee;

import melmevik.MelmeVikPayeeView;

import java.util.ArrayList;
import java.util.List;

import app.service.BankRepository;
import se.velvivio.api.domain.MelmeVikRecipient;
import se.velvivio.api.domain.responses.MelmeVikRecipientsResponse;

import io.reactivex.Scheduler;

public class MelmeVikPayeePresenter {

    private final MelmeVikPayeeView view;

    private final BankRepository service;

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Replaced on each successful load and null until the first one. The position methods below
     * need it to be loaded.
     */
    private List<MelmeVikRecipient> recipients;

    MelmeVikPayeePresenter(BankRepository service, MelmeVikPayeeView view) {
        this.service = service;
        this.view = view;
    }

    private void onRecipientsLoaded(MelmeVikRecipientsResponse response) throws Exception {

        recipients = response.getMelmeVikRecipientList();
        List<String> recipientNames = new ArrayList<>() ;

        // Example: two recipients named A and B give ["A", "B"]. A null or empty list gives an
        // empty name list, which the view shows as one placeholder row.
        if (recipients != null && recipients.size() > 0) {

            for (MelmeVikRecipient recipient : recipients) {
                recipientNames.add(recipient.getName());
            }
        }

        view.showRecipients(recipientNames);
    }

    void loadRecipients(Scheduler scheduler) {

        // Loading runs on the io scheduler and results arrive on the caller's scheduler. Each call
        // adds a subscription, and dispose clears them all.
        disposables.add(
        service.getMelmeVikRecipientsCache()
                .load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(
                        recipients -> onRecipientsLoaded(recipients),
                        view::showError
                )
        );
    }

    String recipientName(int pos) {
        return recipients.get(pos).getName();
    }

    void requestDelete(int pos) {
        view.confirmDelete(recipients.get(pos));
    }

    public void dispose() {
        disposables.clear();
    }

    public void release() {
    }

    void openRecipientUrl(int pos) {
        view.openExternalUrl(recipients.get(pos).getExternalUrl());
    }
}
