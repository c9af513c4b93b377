/*
 * Text input layout that shows its own helper line or the error line, turning one off when the
 * other is turned on. It keeps this through the shared errorShown and helperShown flags. The
 * helper is a separate TextView this class creates, adds and removes, with its text faded in and
 * out. Helper text is stored, so it comes back once the EditText is added and whenever the error
 * is turned off.
 */
package se.velvivio.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import se.velvivio.R;

public class CustomTextInputLayout extends TextInputLayout {
    static final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    private TextView helperView;
	private boolean helperShown = false;
	private boolean errorShown = false;
	private CharSequence helperText;
	private ColorStateList helperTextColor;

	public CustomTextInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateCounter() {
		for (InputFilter filter : getEditText().getFilters()) {
			if(filter instanceof InputFilter.LengthFilter) {
				// Shows the counter only when 20 or fewer characters remain. With a max of 100,
				// length 85 leaves 15 and enables it, while length 70 leaves 30 and disables it.
				// If several length filters exist, the last one decides.
				setCounterEnabled(((InputFilter.LengthFilter)filter).getMax() - getEditText().length() <= 20);
			}
		}
	}

	/**
	 * Turns the error off once its text is cleared, so the helper text can come back.
	 */
	public void resetErrorState() {
		setErrorEnabled(!TextUtils.isEmpty(getError()));
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		if (child instanceof EditText) {
			if (!TextUtils.isEmpty(helperText)) {
				setHelperText(helperText);
			}
		}
	}

	@Override
	public void setErrorEnabled(boolean enabled) {
		// Nothing to do if the data has not changed
		if (errorShown == enabled)
			return;

		// Remember error state
		errorShown = enabled;

		// Turn off helper text if error is shown
		if (enabled && helperShown) {
			setHelperTextEnabled(false);
		}

		// Toggle error
		super.setErrorEnabled(enabled);

		// Reinstate helper text.
		if (!enabled && !TextUtils.isEmpty(helperText))
			setHelperText(helperText);
	}

	@Override
	public void setHelperText(CharSequence text) {
		helperText = text;

		// Enable the helper view if it is not shown yet.
		if (!helperShown) {
			// With no helper view yet, empty text is only stored and no view is created.
			if (TextUtils.isEmpty(text))
				return;

			setHelperTextEnabled(true);
		}

		if (!TextUtils.isEmpty(helperText)) {
			helperView.setText(helperText);
			helperView.setVisibility(VISIBLE);
			ViewCompat.setAlpha(helperView,0f);
			// Clearing the listener drops a fade-out listener left from an earlier hide, so this
			// fade-in does not end by emptying and hiding the text.
			ViewCompat.animate(helperView).alpha(1f).setDuration(200L).setInterpolator(interpolator)
					.setListener(null).start();
		} else {
			if (helperView.getVisibility() == VISIBLE) {
				ViewCompat.animate(helperView).alpha(0f).setDuration(200L).setInterpolator(interpolator).setListener(new ViewPropertyAnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(View view) {
								((TextView) view).setText(null);
								// INVISIBLE rather than GONE keeps the helper's space in the
								// layout.
								view.setVisibility(INVISIBLE);
							}
						}).start();
			}
		}

		sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
	}

	@Override
	public void setHelperTextColor(ColorStateList textColor) {
		// Only stored; it is applied when setHelperTextEnabled next creates the helper view.
		helperTextColor = textColor;
	}

	@Override
	public void setHelperTextEnabled(boolean enabled) {
		if (helperShown == enabled) {
			return;
		}

		// Turn off error if helper text is shown
		if (enabled && errorShown) {
			// Turning the error off can itself call setHelperText, which creates the helper view
			// and sets helperShown. That is why the toggle below checks helperShown again before
			// creating a second view.
			setErrorEnabled(false);
		}

		// Toggle helper text
		if (helperShown != enabled) {
			if (enabled) {
				helperView = new TextView(getContext());
				helperView.setTextAppearance(getContext(), R.style.HelperTextAppearance);
				if (helperTextColor != null)
					helperView.setTextColor(helperTextColor);
				helperView.setText(helperText);
				helperView.setVisibility(View.VISIBLE);
				addView(helperView);
			} else {
				removeView(helperView);
				helperView = null;
			}

			// Lines the helper up with the field's start and end padding. This is skipped while no
			// EditText is attached yet.
			if (helperView != null && getEditText() != null) {
				ViewCompat.setPaddingRelative(helperView,
						ViewCompat.getPaddingStart(getEditText()),0,
						ViewCompat.getPaddingEnd(getEditText()), getEditText().getPaddingBottom());
			}

			helperShown = enabled;
		}
	}
}
