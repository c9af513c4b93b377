/*
 * Gives typed access to the views of the fragment_upgrade_login layout, whose root is a
 * ScrollView. The layout holds a challenge code view, a selectable login type field, an editable
 * response code field, a button and an information view. inflate creates the tree and hands the
 * root to bind. bind looks up the five ids in order and constructs the binding only when each one
 * is found; otherwise it throws and no binding is created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAChallengeCodeView;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICAInformationView;
import se.velvivio.ui.view.ICASelectableLabelTextView;

public final class FragmentUpgradeLoginBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICAChallengeCodeView challengeCodeView;

  @NonNull
  public final ICASelectableLabelTextView loginType;

  @NonNull
  public final ICAEditableLabelTextView responseCodeView;

  @NonNull
  public final ICABankButton upgradeLoginButton;

  @NonNull
  public final ICAInformationView upgradeLoginInstructionText;

  /**
   * Receives the five views already checked by bind and stores each in its public field.
   */
  private FragmentUpgradeLoginBinding(@NonNull ScrollView rootView,
      @NonNull ICAChallengeCodeView challengeCodeView,
      @NonNull ICASelectableLabelTextView loginType,
      @NonNull ICAEditableLabelTextView responseCodeView, @NonNull ICABankButton upgradeLoginButton,
      @NonNull ICAInformationView upgradeLoginInstructionText) {
    this.rootView = rootView;
    this.challengeCodeView = challengeCodeView;
    this.loginType = loginType;
    this.responseCodeView = responseCodeView;
    this.upgradeLoginButton = upgradeLoginButton;
    this.upgradeLoginInstructionText = upgradeLoginInstructionText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the ScrollView itself. Attaching happens only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_upgrade_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeLoginBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the message after a break names the view that
    // failed.
    int id;
    // Lookups stop at the first null. Example: if response_code_view is absent, id is
    // R.id.response_code_view, and upgrade_login_button and upgrade_login_instruction_text are
    // never looked up.
    missingId: {
      id = R.id.challenge_code_view;
      ICAChallengeCodeView challengeCodeView = ViewBindings.findChildViewById(rootView, id);
      if (challengeCodeView == null) {
        break missingId;
      }

      id = R.id.login_type;
      ICASelectableLabelTextView loginType = ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.response_code_view;
      ICAEditableLabelTextView responseCodeView = ViewBindings.findChildViewById(rootView, id);
      if (responseCodeView == null) {
        break missingId;
      }

      id = R.id.upgrade_login_button;
      ICABankButton upgradeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLoginButton == null) {
        break missingId;
      }

      id = R.id.upgrade_login_instruction_text;
      ICAInformationView upgradeLoginInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLoginInstructionText == null) {
        break missingId;
      }

      // rootView is cast to ScrollView, so a different root type throws ClassCastException even
      // with all five children present.
      return new FragmentUpgradeLoginBinding((ScrollView) rootView, challengeCodeView, loginType,
          responseCodeView, upgradeLoginButton, upgradeLoginInstructionText);
    }
    // Resolves the failing id to its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
