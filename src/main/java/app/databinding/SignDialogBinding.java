/*
 * View binding for the fragment_sign_dialog layout, which has a LinearLayout root. It exposes the
 * title, the challenge code view, the response code entry, the sign button and its layout, and the
 * progress bar, text, done check and layout. inflate always inflates unattached, optionally adds
 * the root to a parent, and then calls bind. bind looks up nine children in a fixed order and
 * throws a NullPointerException naming the first one missing, so a built instance has every field
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.CheckView;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICAChallengeCodeView;
import se.velvivio.ui.view.ICAEditableLabelTextView;

public final class SignDialogBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ICAChallengeCodeView challengeCodeView;

	@NonNull
	public final CheckView loadingDone;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final LinearLayout progressLayout;

	@NonNull
	public final ICABankTextView progressTextView;

	@NonNull
	public final ICAEditableLabelTextView responseCodeView;

	@NonNull
	public final ICABankButton signButton;

	@NonNull
	public final LinearLayout signWithCodeLayout;

	@NonNull
	public final ICABankTextView titleTextView;

	private SignDialogBinding(@NonNull LinearLayout rootView,
							  @NonNull ICAChallengeCodeView challengeCodeView, @NonNull CheckView loadingDone,
							  @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
							  @NonNull ICABankTextView progressTextView,
							  @NonNull ICAEditableLabelTextView responseCodeView,
							  @NonNull ICABankButton signButton, @NonNull LinearLayout signWithCodeLayout,
							  @NonNull ICABankTextView titleTextView) {
		this.rootView = rootView;
		this.challengeCodeView = challengeCodeView;
		this.loadingDone = loadingDone;
		this.progressBar = progressBar;
		this.progressLayout = progressLayout;
		this.progressTextView = progressTextView;
		this.responseCodeView = responseCodeView;
		this.signButton = signButton;
		this.signWithCodeLayout = signWithCodeLayout;
		this.titleTextView = titleTextView;
	}

	@NonNull
	public LinearLayout getRoot() {
		// Returns the LinearLayout that bind was given, cast once at construction.
		return rootView;
	}

	@NonNull
	public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
											@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that inflate returns the layout's own root for bind, and
		// parent, when given, only supplies layout params.
		View root = inflater.inflate(R.layout.fragment_sign_dialog, parent, false);
		if (attachToParent) {
			// The root is added after inflation, so attachToParent set to true with a null parent
			// throws a NullPointerException.
			parent.addView(root);
		}
		// bind runs on the same root whether or not it was just added to parent.
		return bind(root);
	}

	@NonNull
	public static SignDialogBinding bind(@NonNull View rootView) {
		// id always holds the view being looked up, so a missing one can be reported by name.
		int id;
		// Any failed lookup breaks out of this block to the error path, and the only normal exit
		// is the return at its end.
		missingId:
		{
			// The order is fixed. If both the challenge code view and the sign button are missing,
			// only the challenge code view is reported.
			id = R.id.challenge_code_view;
			// findChildViewById searches only below rootView, so the root itself is never matched
			// here.
			ICAChallengeCodeView challengeCodeView = (ICAChallengeCodeView) ViewBindings.findChildViewById(rootView, id);
			if (challengeCodeView == null) {
				break missingId;
			}

			id = R.id.loadingDone;
			CheckView loadingDone = (CheckView) ViewBindings.findChildViewById(rootView, id);
			if (loadingDone == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.progressLayout;
			LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (progressLayout == null) {
				break missingId;
			}

			id = R.id.progressTextView;
			ICABankTextView progressTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
			if (progressTextView == null) {
				break missingId;
			}

			id = R.id.response_code_view;
			ICAEditableLabelTextView responseCodeView = (ICAEditableLabelTextView) ViewBindings.findChildViewById(rootView, id);
			if (responseCodeView == null) {
				break missingId;
			}

			id = R.id.signButton;
			ICABankButton signButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
			if (signButton == null) {
				break missingId;
			}

			id = R.id.sign_with_code_layout;
			LinearLayout signWithCodeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (signWithCodeLayout == null) {
				break missingId;
			}

			id = R.id.titleTextView;
			ICABankTextView titleTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleTextView == null) {
				break missingId;
			}

			// The root is cast rather than looked up, so a layout whose root is not a LinearLayout
			// fails with a ClassCastException instead of the missing-view error.
			return new SignDialogBinding((LinearLayout) rootView, challengeCodeView, loadingDone,
					progressBar, progressLayout, progressTextView, responseCodeView, signButton,
					signWithCodeLayout, titleTextView);
		}
		// id still holds the lookup that failed, and an id with no resource entry would make
		// getResourceName throw Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
