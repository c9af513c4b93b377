// Stand-in for com.stepstone.stepper.StepperLayout of material-stepper (not served on Maven Central): only the members
// the app uses. It shows the adapter's step at the current position (keeping its neighbours, as the library's pager does) above one button; the button verifies the step and
// moves on, or completes the flow on the last step.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

public class StepperLayout extends LinearLayout {

    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    private final FrameLayout content;
    private final Button nextButton;
    private StepperListener listener;
    private AbstractFragmentStepAdapter adapter;
    private Step step;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private int position;

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        nextButton = new Button(context);
        nextButton.setOnClickListener(this::onNextClicked);
        addView(nextButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter, int currentStepPosition) {
        this.adapter = adapter;
        setCurrentStepPosition(currentStepPosition);
    }

    /** Shows the step; like the library, the step and the listener hear of it once the view has settled. */
    public void setCurrentStepPosition(int currentStepPosition) {
        position = currentStepPosition;
        // Like the library's pager, the steps next to the shown one stay created and resumed; farther ones are removed.
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (Math.abs(pages.keyAt(i) - position) > 1) {
                transaction.remove(pages.valueAt(i));
                pages.removeAt(i);
            } else if (pages.keyAt(i) != position) {
                transaction.hide(pages.valueAt(i));
            }
        }
        Fragment page = pages.get(position);
        if (page == null) {
            page = (Fragment) adapter.createStep(position);
            pages.put(position, page);
            transaction.add(content.getId(), page);
        } else {
            transaction.show(page);
        }
        transaction.commitNow();
        Step shown = (Step) page;
        step = shown;
        nextButton.setText(isLastStep() ? "Complete" : "Next");
        post(() -> {
            shown.onSelected();
            if (listener != null) {
                listener.onStepSelected(currentStepPosition);
            }
        });
    }

    /** A failed verification only dims the button; a tap still asks the step. */
    public void setNextButtonVerificationFailed(boolean verificationFailed) {
        nextButton.setAlpha(verificationFailed ? 0.5f : 1f);
    }

    public void setCompleteButtonVerificationFailed(boolean verificationFailed) {
        nextButton.setAlpha(verificationFailed ? 0.5f : 1f);
    }

    private boolean isLastStep() {
        return position == adapter.getCount() - 1;
    }

    private void onNextClicked(View button) {
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            if (listener != null) {
                listener.onError(error);
            }
        } else if (!isLastStep()) {
            setCurrentStepPosition(position + 1);
        } else if (listener != null) {
            listener.onCompleted(button);
        }
    }
}
