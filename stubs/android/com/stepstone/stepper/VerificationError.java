// Stand-in for com.stepstone.stepper.VerificationError of material-stepper (not served on Maven Central): only the members the app uses.
package com.stepstone.stepper;

public class VerificationError {
    private final String errorMessage;

    public VerificationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
