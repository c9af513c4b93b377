/*
 * Pairs each step of the security solutions list with the activity class that shows it. The class
 * is kept in a public final field, so code that holds a step reads the screen straight from the
 * constant.
 */
package se.velvivio.ui.settings;

import se.velvivio.ui.cytator.AboutCytaTorActivity;
import se.velvivio.ui.cytator.CytaTorApplicationStateActivity;
import se.velvivio.ui.cytator.activation.ActivateCytaTorSignActivity;
import se.velvivio.ui.cytator.activation.ActivateCytaTorVerificationActivity;
import se.velvivio.ui.cytator.deactivation.DeactivateCytaTorActivity;
import se.velvivio.ui.cytator.identification.IdentifyCytaTorActivity;
import se.velvivio.ui.fourdigitcode.FourDigitCodeActivity;
import se.velvivio.ui.personalsecuritydevice.PersonalTelmeNoActivity;

/**
 * A screen the security solutions list opens, with the activity that shows it.
 */
public enum CytaTorStep {
    IDENTIFY(IdentifyCytaTorActivity.class),
    VERIFY(ActivateCytaTorVerificationActivity.class),
    SIGN(ActivateCytaTorSignActivity.class),
    STATUS(CytaTorApplicationStateActivity.class),
    DEACTIVATE(DeactivateCytaTorActivity.class),
    ABOUT(AboutCytaTorActivity.class),
    PERSONAL_SECURITY_DEVICE(PersonalTelmeNoActivity.class),
    FOUR_DIGIT_CODE(FourDigitCodeActivity.class);

    /**
     * The field is declared Class<?>, so the compiler does not check that each value is an
     * activity. Each constant sets it once, in the constructor.
     */
    public final Class<?> activity;

    CytaTorStep(Class<?> activity) {
        this.activity = activity;
    }
}
