/*
 * Inflates or binds the news screen layout and exposes three buttons and a recycler view, with the
 * ConstraintLayout root available from getRoot. The single-argument inflate passes a null parent
 * to the three-argument form, and that form ends in bind. bind checks five ids in a fixed order
 * and throws an exception naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import androidx.viewbinding.ViewBindings;

public final class NewsActivityBinding {
    private final ConstraintLayout rootView;

    public final ICABankButton goToAppButton;

    public final ICABankButton nextButton;

    public final ICABankButton toAppButton;

    public final EpoxyRecyclerView viewPager;

    /**
     * The Guideline is required by bind but is not stored.
     */
    private NewsActivityBinding(ConstraintLayout rootView, ICABankButton goToAppButton, Guideline guideline,
            ICABankButton nextButton, ICABankButton toAppButton, EpoxyRecyclerView viewPager) {
        this.rootView = rootView;
        this.goToAppButton = goToAppButton;
        this.nextButton = nextButton;
        this.toAppButton = toAppButton;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NewsActivityBinding inflate(LayoutInflater inflater) {
        // A null parent means the view is neither attached nor given parent layout params, so the
        // caller places getRoot.
        return inflate(inflater, null, false);
    }

    public static NewsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the layout root itself, which bind needs. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewsActivityBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each lookup first sets id, so a break leaves id on the failing view. For example, if the
        // next button is absent, goToApp and guideline pass and the exception names R.id.next.
        missingId: {
            id = R.id.goToApp;
            ICABankButton goToAppButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
            if (goToAppButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.next;
            ICABankButton nextButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.toApp;
            ICABankButton toAppButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
            if (toAppButton == null) {
                break missingId;
            }

            id = R.id.viewpager;
            EpoxyRecyclerView viewPager = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a ConstraintLayout.
            return new NewsActivityBinding((ConstraintLayout) rootView, goToAppButton, guideline, nextButton, toAppButton, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
