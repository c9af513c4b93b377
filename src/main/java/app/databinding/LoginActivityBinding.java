/*
 * View binding for the activity_login layout that finds the login screen's views under a
 * ConstraintLayout root and exposes most of them as final fields. inflate always inflates
 * unattached, optionally adds the root to a parent, and then calls bind. bind looks up every
 * required child in a fixed order and throws a NullPointerException naming the first one missing,
 * so a built instance always has every field set. The layout root also serves as contentLayout, so
 * rootView and contentLayout are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.widget.CoverFlowContainer;
import se.velvivio.ui.widget.HeightWrappingViewPager;

public final class LoginActivityBinding {
	/**
	 * Private, so callers reach it only through getRoot.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView activateLabel;

	@NonNull
	public final CoverFlowContainer coverFlowContainer;

	@NonNull
	public final TabLayout dots;

	@NonNull
	public final ConstraintLayout expandable;

	@NonNull
	public final ICABankButton loginButton;

	/**
	 * Not a separate child: bind passes the root itself here, so this field is the same view that
	 * getRoot returns.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final LinearLayout pullDownLayout;

	@NonNull
	public final TextView quickBalance;

	@NonNull
	public final LinearLayout quickBalanceAmountLayout;

	@NonNull
	public final TextView quickBalanceLabel;

	@NonNull
	public final FrameLayout quickBalanceLayout;

	@NonNull
	public final TextView quickTransferContinue;

	@NonNull
	public final ImageView quickTransferDone;

	@NonNull
	public final TextView reactivatePrompt;

	@NonNull
	public final TextView switchLogin;

	/**
	 * Parameters follow the order of the arguments in bind. Views that have no matching field,
	 * such as the toolbar and view pager, must still exist, because bind fails before reaching
	 * this constructor if any is absent.
	 */
	private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activateLabel,
								 @NonNull LinearLayout bottomButtonsContainer,
								 @NonNull CoverFlowContainer coverFlowContainer,
								 @NonNull TabLayout dots,
								 @NonNull ConstraintLayout expandable,
								 @NonNull ICABankButton loginButton,
								 @NonNull ConstraintLayout root, @NonNull ProgressBar progressBar,
								 @NonNull TextView pullDownLabel, @NonNull LinearLayout pullDownLayout,
								 @NonNull TextView quickBalance,
								 @NonNull LinearLayout quickBalanceAmountLayout,
								 @NonNull TextView quickBalanceLabel, @NonNull FrameLayout quickBalanceLayout,
								 @NonNull FrameLayout quickBalanceRootLayout,
								 @NonNull TextView quickTransferContinue,
								 @NonNull ImageView quickTransferDone,
								 @NonNull TextView reactivatePrompt, @NonNull TextView switchLogin,
								 @NonNull Toolbar toolbar, @NonNull HeightWrappingViewPager viewPager) {
		this.rootView = rootView;
		this.activateLabel = activateLabel;
		this.coverFlowContainer = coverFlowContainer;
		this.dots = dots;
		this.expandable = expandable;
		this.loginButton = loginButton;
		// root is the layout root cast in bind, not a looked-up child.
		this.contentLayout = root;
		this.progressBar = progressBar;
		this.pullDownLayout = pullDownLayout;
		this.quickBalance = quickBalance;
		this.quickBalanceAmountLayout = quickBalanceAmountLayout;
		this.quickBalanceLabel = quickBalanceLabel;
		this.quickBalanceLayout = quickBalanceLayout;
		this.quickTransferContinue = quickTransferContinue;
		this.quickTransferDone = quickTransferDone;
		this.reactivatePrompt = reactivatePrompt;
		this.switchLogin = switchLogin;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root gets no layout params derived from a parent and is never
		// attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
											   @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that inflate returns the layout's own root, which bind
		// needs, and parent, when given, only supplies layout params.
		View root = inflater.inflate(R.layout.activity_login, parent, false);
		if (attachToParent) {
			// The root is added only after inflation, so attachToParent set to true with a null
			// parent throws a NullPointerException here.
			parent.addView(root);
		}
		// bind runs on the same root whether or not it was just added to parent.
		return bind(root);
	}

	@NonNull
	public static LoginActivityBinding bind(@NonNull View rootView) {
		// id always holds the view being looked up, so a missing one can be reported by name.
		int id;
		// Any failed lookup breaks out of this block to the error path, and the only normal exit
		// is the return at its end.
		missingId:
		{
			// Lookups run in this fixed order and stop at the first missing view. If both the dots
			// and the toolbar are absent, only the dots are named.
			id = R.id.activate_label;
			// findChildViewById searches the views under rootView, not rootView itself, which is
			// why the root is handled by a cast below instead of a lookup.
			TextView activateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (activateLabel == null) {
				break missingId;
			}

			id = R.id.bottom_buttons_container;
			LinearLayout bottomButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (bottomButtonsContainer == null) {
				break missingId;
			}

			id = R.id.cover_flow_container;
			CoverFlowContainer coverFlowContainer = (CoverFlowContainer) ViewBindings.findChildViewById(rootView, id);
			if (coverFlowContainer == null) {
				break missingId;
			}

			id = R.id.dots;
			TabLayout dots = (TabLayout) ViewBindings.findChildViewById(rootView, id);
			if (dots == null) {
				break missingId;
			}

			id = R.id.expandable;
			ConstraintLayout expandable = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (expandable == null) {
				break missingId;
			}

			id = R.id.login;
			ICABankButton loginButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
			if (loginButton == null) {
				break missingId;
			}

			// There is no lookup for the root. A layout whose root is not a ConstraintLayout fails
			// here with a ClassCastException rather than the missing-view error.
			ConstraintLayout root = (ConstraintLayout) rootView;

			id = R.id.progress_bar;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.pull_down_label;
			TextView pullDownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (pullDownLabel == null) {
				break missingId;
			}

			id = R.id.pull_down_layout;
			LinearLayout pullDownLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (pullDownLayout == null) {
				break missingId;
			}

			id = R.id.quick_balance;
			TextView quickBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (quickBalance == null) {
				break missingId;
			}

			id = R.id.quick_balance_amount_layout;
			LinearLayout quickBalanceAmountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (quickBalanceAmountLayout == null) {
				break missingId;
			}

			id = R.id.quick_balance_label;
			TextView quickBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (quickBalanceLabel == null) {
				break missingId;
			}

			id = R.id.quick_balance_layout;
			FrameLayout quickBalanceLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (quickBalanceLayout == null) {
				break missingId;
			}

			id = R.id.quick_balance_root_layout;
			FrameLayout quickBalanceRootLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (quickBalanceRootLayout == null) {
				break missingId;
			}

			id = R.id.quick_transfer_continue;
			TextView quickTransferContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (quickTransferContinue == null) {
				break missingId;
			}

			id = R.id.quick_transfer_done;
			ImageView quickTransferDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (quickTransferDone == null) {
				break missingId;
			}

			id = R.id.reactivate_prompt;
			TextView reactivatePrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (reactivatePrompt == null) {
				break missingId;
			}

			id = R.id.switch_login;
			TextView switchLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (switchLogin == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The last required view: once it is found, every lookup has succeeded and the
			// instance can be built.
			id = R.id.viewPager;
			HeightWrappingViewPager viewPager = (HeightWrappingViewPager) ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			// rootView fills both the first parameter and root, so the private rootView field and
			// contentLayout point at one view.
			return new LoginActivityBinding((ConstraintLayout) rootView, activateLabel,
					bottomButtonsContainer, coverFlowContainer, dots, expandable, loginButton, root,
					progressBar, pullDownLabel, pullDownLayout, quickBalance, quickBalanceAmountLayout,
					quickBalanceLabel, quickBalanceLayout, quickBalanceRootLayout,
					quickTransferContinue, quickTransferDone, reactivatePrompt, switchLogin,
					toolbar, viewPager);
		}
		// If the toolbar was missing, id is R.id.toolbar at this point and its resource name ends
		// the message. An id with no resource entry would make getResourceName throw
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
