// Stand-in for com.stepstone.stepper.adapter.AbstractFragmentStepAdapter of material-stepper (not served on Maven
// Central): only the members the app uses. Its steps are fragments that implement Step.
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;

public abstract class AbstractFragmentStepAdapter {
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.context = context;
    }

    public abstract Step createStep(int position);

    public abstract int getCount();
}
