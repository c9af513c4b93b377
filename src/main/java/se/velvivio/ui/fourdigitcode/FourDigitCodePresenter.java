/*
 * Loads and unlocks the four-digit password through BankRepository and reports back to a
 * FourDigitCodeView. Each request shows a loading dialog, runs on the subscribe scheduler and
 * delivers on the observe scheduler. Both the success handler and the error handler hide the
 * dialog. All subscriptions go into one CompositeDisposable that dispose clears.
 */
package se.velvivio.ui.fourdigitcode;

import app.di3.ServiceLocator;
import app.schedulers.SchedulerProvider;
import se.velvivio.R;
import se.velvivio.api.domain.FourDigitPassword;
import app.service.BankRepository;
import io.reactivex.disposables.CompositeDisposable;

public class FourDigitCodePresenter {

    private final BankRepository api = ServiceLocator.get(BankRepository.class);

    private final SchedulerProvider scheduler = ServiceLocator.get(SchedulerProvider.class);

    private final FourDigitCodeView view;

    /**
     * Cleared rather than disposed, so the same presenter can start new requests after a pause.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Creates the four digit code presenter.
     *
     * @param view the view
     */
    FourDigitCodePresenter(FourDigitCodeView view) {
        this.view = view;
    }

    // load password

    private void handlePassword(FourDigitPassword password) throws Exception {
        view.hideLoading(); // The password was loaded
        // A locked password switches the button to unlock mode; an unlocked but faulty one shows
        // the error instead. Either way the password is stored afterwards, so a later
        // onPasswordReady can test it.
        if (password.isLocked()) {
            view.setMode(FourDigitCodeFragment.PasswordMode.unlock);
        } else if (password.isFaultyPassword()) {
            view.showErrorMessage(R.string.handle_password_faulty_password);
        }
        view.setPassword(password);
    }

    private void handleLoadError(Throwable error) throws Exception {
        view.hideLoading();
        view.showError(error);
    }

    public void loadPassword() {
        view.showLoading(R.string.handle_password_loading); // Start loading the password
        disposables.add(api.getFourDigitPassword()
                .subscribeOn(scheduler.subscribeScheduler())
                .observeOn(scheduler.observeScheduler())
                .subscribe(this::handlePassword, this::handleLoadError));
    }

    // dispose resources
    public void dispose() {
        disposables.clear();
    }

    // unlock password

    private void handleUnlockResult(Boolean result) throws Exception {
        // Only a true result leads to onPasswordReady; a false result shows the default error.
        view.hideLoading();
        // Boolean.TRUE.equals also treats a null result as failure instead of failing on unboxing.
        if (Boolean.TRUE.equals(result)) {
            view.onPasswordReady();
        } else {
            view.showError(new IllegalStateException());
        }
    }

    private void handleUnlockError(Throwable error) throws Exception {
        view.hideLoading();
        view.showError(error);
    }

    /**
     * Package-private; the fragment's click handler calls it when the mode is unlock.
     */
    void unlockPassword() {
        view.showLoading(R.string.handle_password_unlocking);
        disposables.add(api.unlockFourDigitPassword()
                .subscribeOn(scheduler.subscribeScheduler())
                .observeOn(scheduler.observeScheduler())
                .subscribe(this::handleUnlockResult, this::handleUnlockError));
    }

}
