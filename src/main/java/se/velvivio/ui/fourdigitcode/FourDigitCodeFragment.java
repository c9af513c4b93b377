/*
 * Shows the user's four-digit password, masked until the single button is pressed, and loads and
 * unlocks it through FourDigitCodePresenter. Once authorized, the screen resets to a masked
 * password and asks the presenter to load it. The presenter answers through setPassword, setMode
 * and showErrorMessage. The mode field decides what each button click does, and every action moves
 * the mode on. A successful unlock ends in onPasswordReady.
 */
package se.velvivio.ui.fourdigitcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.LoadingDialogs;
import app.databinding.HandlePasswordBinding;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.FourDigitPassword;

public class FourDigitCodeFragment extends BaseFragment implements FourDigitCodeView, View.OnClickListener {

    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

    /**
     * Starts as show, so a click before any load tries to reveal. setMode keeps this field in step
     * with the button label.
     */
    private PasswordMode mode = PasswordMode.show;

    private FourDigitCodePresenter presenter;

    /**
     * Null until the presenter delivers a password; revealPassword does nothing while it is null.
     */
    private FourDigitPassword password;

    private HandlePasswordBinding binding;

    /**
     * Disables the text view and shows the masked placeholder, then sets mode show so the next
     * click reveals the password again.
     */
    private void maskPassword() {
        binding.passwordTextView.setEnabled(false);
        binding.passwordTextView.setText(R.string.handle_password_masked_password);
        setMode(PasswordMode.show);
    }

    /**
     * Example: in mode show, a click lands here. The real password is shown and the mode becomes
     * hide, so the next click calls maskPassword.
     */
    private void revealPassword() {
        if (password != null) {
            binding.passwordTextView.setEnabled(true);
            binding.passwordTextView.setText(password.getPassword());
            setMode(PasswordMode.hide);
        }
    }

    /**
     * Authorize
     */

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        // Resets the view to its masked show-mode state and makes both views visible again,
        // undoing any earlier showErrorMessage.
        analytics.trackScreen(ScreenRoute.SECURITY_SETTINGS_MANAGE_PASSWORD);
        binding.passwordTextView.setText(R.string.handle_password_masked_password);
        binding.unlockButton.setText(R.string.handle_password_show_password);
        mode = PasswordMode.show;
        binding.titleTextView.setText(R.string.handle_password_your_password);
        binding.passwordTextView.setVisibility(View.VISIBLE);
        binding.unlockButton.setVisibility(View.VISIBLE);
        // Starts the asynchronous load. The presenter answers through setPassword and possibly
        // setMode or showErrorMessage.
        presenter.loadPassword();
    }

    /**
     * Loading handling
     */

    @Override
    public void showLoading(int message) {
        LoadingDialogs.showFragmentLoadingRes(this, message, null, null);
    }

    @Override
    public void hideLoading() {
        LoadingDialogs.dismiss(null);
    }

    /**
     * FourDigitCodeView handling
     */

    @Override
    public void setPassword(FourDigitPassword password) {
        // Only stores the password; nothing is displayed until a click or onPasswordReady calls
        // revealPassword.
        this.password = password;
    }

    @Override
    public void setMode(PasswordMode mode) {
        switch (mode) {
            case unlock:
                binding.unlockButton.setText(R.string.handle_password_unlock_password);
                break;
            case show:
                binding.unlockButton.setText(R.string.handle_password_show_password);
                break;
            case hide:
                binding.unlockButton.setText(R.string.handle_password_hide_password);
                break;
        }
        this.mode = mode;
    }

    /**
     * Life cycle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, after onCreateView has set binding. onAuthorized, onClick
        // and onPause all use it.
        presenter = new FourDigitCodePresenter(this);
    }

    @Override
    public void onClick(View view) {
        // Only the unlock button registers this listener in onCreateView; the id check keeps any
        // other view from triggering the mode actions.
        if (view.getId() == binding.unlockButton.getId()) {
            switch (mode) {
                case unlock: // Unlock password handling
                    presenter.unlockPassword();
                    break;
                case show:
                    revealPassword(); // Show password handling
                    break;
                case hide: // Hide password handling
                    maskPassword();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HandlePasswordBinding.inflate(inflater, container, false);
        binding.unlockButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the presenter's pending subscriptions so no result reaches the view after pause,
        // then closes any loading dialog still open.
        presenter.dispose();
        hideLoading();
    }

    @Override
    public void showErrorMessage(int error) {
        // Hides both the password and the button and puts the message in the title, so only the
        // error shows until onAuthorized restores visibility.
        binding.passwordTextView.setVisibility(View.GONE);
        binding.unlockButton.setVisibility(View.GONE);
        binding.titleTextView.setText(error);
    }

    /**
     * On password ready.
     */
    @Override
    public void onPasswordReady() {
        // A locked password skips the presenter's faulty check when it loads. So after unlocking,
        // the stored password's faulty flag is tested here before revealing.
        if (password != null && password.isFaultyPassword()) {
            showErrorMessage(R.string.handle_password_faulty_password);
        } else {
            revealPassword(); // If the password is fine by default show the password
        }
    }

    /**
     * Button modes: unlock asks the presenter to unlock, show reveals the password, hide masks it.
     */
    public enum PasswordMode {
        unlock, show, hide
    }
}
