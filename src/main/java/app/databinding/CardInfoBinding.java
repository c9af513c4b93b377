/*
 * Binds the card information activity layout, whose root is a LinearLayout. inflate creates the
 * view tree and passes it to bind. bind looks up twenty-four child views by id in a fixed order:
 * the account text, ten left and right account images, several image and card views, a guideline,
 * five title texts and the toolbar. Only when all of them are found does bind build the binding,
 * which exposes the root, the bank card container and the toolbar. Otherwise bind throws a
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class CardInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bankCardPlusContainer;

  @NonNull
  public final Toolbar toolbar;

  private CardInfoBinding(@NonNull LinearLayout rootView, @NonNull ICABankTextView account,
      @NonNull ImageView accountFiveLeft, @NonNull ImageView accountFiveRight,
      @NonNull ImageView accountFourLeft, @NonNull ImageView accountFourRight,
      @NonNull ImageView accountOneLeft, @NonNull ImageView accountOneRight,
      @NonNull ImageView accountThreeLeft, @NonNull ImageView accountThreeRight,
      @NonNull ImageView accountTwoLeft, @NonNull ImageView accountTwoRight,
      @NonNull ImageView apoteket, @NonNull ImageView apoteket2, @NonNull CardView cardView,
      @NonNull Guideline guideline, @NonNull CardView ica, @NonNull ImageView mobile,
      @NonNull ImageView scooter, @NonNull ICABankTextView title,
      @NonNull ICABankTextView titleFour, @NonNull ICABankTextView titleOne,
      @NonNull ICABankTextView titleThree, @NonNull ICABankTextView titleTwo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    // The view found under id bank_card_plus_container arrives as the cardView parameter and is
    // published under the field name bankCardPlusContainer.
    this.bankCardPlusContainer = cardView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: with a null parent and attachToParent false, nothing is attached,
    // and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so the layout is not added twice. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing id is reported.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent. For
      // example, if both account and toolbar are missing, the message names account, because its
      // lookup runs first.
      id = R.id.account;
      ICABankTextView account = ViewBindings.findChildViewById(rootView, R.id.account);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_five_left;
      ImageView accountFiveLeft = ViewBindings.findChildViewById(rootView, R.id.account_five_left);
      if (accountFiveLeft == null) {
        break missingId;
      }

      id = R.id.account_five_right;
      ImageView accountFiveRight = ViewBindings.findChildViewById(rootView, R.id.account_five_right);
      if (accountFiveRight == null) {
        break missingId;
      }

      id = R.id.account_four_left;
      ImageView accountFourLeft = ViewBindings.findChildViewById(rootView, R.id.account_four_left);
      if (accountFourLeft == null) {
        break missingId;
      }

      id = R.id.account_four_right;
      ImageView accountFourRight = ViewBindings.findChildViewById(rootView, R.id.account_four_right);
      if (accountFourRight == null) {
        break missingId;
      }

      id = R.id.account_one_left;
      ImageView accountOneLeft = ViewBindings.findChildViewById(rootView, R.id.account_one_left);
      if (accountOneLeft == null) {
        break missingId;
      }

      id = R.id.account_one_right;
      ImageView accountOneRight = ViewBindings.findChildViewById(rootView, R.id.account_one_right);
      if (accountOneRight == null) {
        break missingId;
      }

      id = R.id.account_three_left;
      ImageView accountThreeLeft = ViewBindings.findChildViewById(rootView, R.id.account_three_left);
      if (accountThreeLeft == null) {
        break missingId;
      }

      id = R.id.account_three_right;
      ImageView accountThreeRight = ViewBindings.findChildViewById(rootView, R.id.account_three_right);
      if (accountThreeRight == null) {
        break missingId;
      }

      id = R.id.account_two_left;
      ImageView accountTwoLeft = ViewBindings.findChildViewById(rootView, R.id.account_two_left);
      if (accountTwoLeft == null) {
        break missingId;
      }

      id = R.id.account_two_right;
      ImageView accountTwoRight = ViewBindings.findChildViewById(rootView, R.id.account_two_right);
      if (accountTwoRight == null) {
        break missingId;
      }

      id = R.id.apoteket;
      ImageView apoteket = ViewBindings.findChildViewById(rootView, R.id.apoteket);
      if (apoteket == null) {
        break missingId;
      }

      id = R.id.apoteket2;
      ImageView apoteket2 = ViewBindings.findChildViewById(rootView, R.id.apoteket2);
      if (apoteket2 == null) {
        break missingId;
      }

      // The variable name cardView differs from the id it is looked up by. The error message is
      // built from the id's resource name, not from the variable.
      id = R.id.bank_card_plus_container;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.bank_card_plus_container);
      if (cardView == null) {
        break missingId;
      }

      // A Guideline is a View in the tree like any other child, so if it is absent, bind fails
      // just as it would for a visible view.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ica;
      CardView ica = ViewBindings.findChildViewById(rootView, R.id.ica);
      if (ica == null) {
        break missingId;
      }

      id = R.id.mobile;
      ImageView mobile = ViewBindings.findChildViewById(rootView, R.id.mobile);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.scooter;
      ImageView scooter = ViewBindings.findChildViewById(rootView, R.id.scooter);
      if (scooter == null) {
        break missingId;
      }

      id = R.id.title;
      ICABankTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_four;
      ICABankTextView titleFour = ViewBindings.findChildViewById(rootView, R.id.title_four);
      if (titleFour == null) {
        break missingId;
      }

      id = R.id.title_one;
      ICABankTextView titleOne = ViewBindings.findChildViewById(rootView, R.id.title_one);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_three;
      ICABankTextView titleThree = ViewBindings.findChildViewById(rootView, R.id.title_three);
      if (titleThree == null) {
        break missingId;
      }

      id = R.id.title_two;
      ICABankTextView titleTwo = ViewBindings.findChildViewById(rootView, R.id.title_two);
      if (titleTwo == null) {
        break missingId;
      }

      // toolbar is the last check. Reaching the constructor below means all twenty-four lookups
      // returned non-null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root is cast to LinearLayout,
      // so a layout with any other root type throws ClassCastException.
      return new CardInfoBinding((LinearLayout) rootView, account, accountFiveLeft, accountFiveRight,
          accountFourLeft, accountFourRight, accountOneLeft, accountOneRight, accountThreeLeft,
          accountThreeRight, accountTwoLeft, accountTwoRight, apoteket, apoteket2, cardView,
          guideline, ica, mobile, scooter, title, titleFour, titleOne, titleThree, titleTwo, toolbar);
    }
    // Each step assigns id before it searches, so here id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
