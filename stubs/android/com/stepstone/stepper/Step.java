// Stand-in for com.stepstone.stepper.Step of material-stepper (not served on Maven Central): only the members the app uses.
package com.stepstone.stepper;

public interface Step {
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
