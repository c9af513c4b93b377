package se.velvivio.ui.fourdigitcode;

import app.flow.CardLostListener;
import se.velvivio.api.domain.FourDigitPassword;

/**
 * Contract the presenter drives. showError, used for load and unlock failures, is not declared
 * here and is inherited.
 */
public interface FourDigitCodeView extends CardLostListener {

    /**
     * Show loading
     */
    void showLoading(int message);

    /**
     * Hide loading
     */

    void hideLoading();

    /**
     * Set password
     */
    void setPassword(FourDigitPassword password);

    /**
     * Set mode for displaying the password
     */
    void setMode(FourDigitCodeFragment.PasswordMode mode);

    /**
     * Show error message with a specific message
     */
    void showErrorMessage(int message);

    /**
     * On password ready
     */
    void onPasswordReady();
}
