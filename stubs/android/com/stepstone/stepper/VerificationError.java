// Stand-in for com.stepstone.stepper.VerificationError of material-stepper (not served on Maven Central): only the members the app uses.
package com.stepstone.stepper;

public class VerificationError {
    public VerificationError(String errorMessage) {
    }
}
