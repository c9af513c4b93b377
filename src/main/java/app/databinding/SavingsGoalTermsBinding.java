/*
 * Finds the views of the savings goal terms screen, a linear layout root holding checkboxes,
 * texts, link rows, a nested header and a nested info box. inflate creates the layout and passes
 * its root to bind. bind looks up every required id in a fixed order and returns the binding only
 * if all are present. Otherwise it throws naming the first missing id. The header and info box are
 * wrapped in their own binding classes, so their inner views are reached through those objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;

public final class SavingsGoalTermsBinding {
    /**
     * Returned by getRoot; it is the view bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Holds the view with id accept_terms_check_box.
     */
    public final ICABankCheckBox termsCheckBox;

    /**
     * Holds the view with id accept_terms_check_box2.
     */
    public final ICABankCheckBox warrantCheckBox;

    public final ICABankTextView acceptTermsTextView;

    public final ICABankTextView acceptTermsTextView2;

    /**
     * Holds the view with id electronic_marketing_checkbox.
     */
    public final ICABankCheckBox marketingCheckBox;

    public final ICABankTextView marketingText;

    /**
     * Holds the view with id open_account_terms_link_price_list_text.
     */
    public final ICABankTextView priceListText;

    /**
     * Holds the LinearLayout with id open_account_terms_link_view1.
     */
    public final LinearLayout termsLink;

    /**
     * Holds the LinearLayout with id open_account_terms_link_view2.
     */
    public final LinearLayout priceListLink;

    /**
     * Holds the LinearLayout with id open_account_terms_link_view4.
     */
    public final LinearLayout warrantLink;

    /**
     * Holds the RelativeLayout with id open_account_terms_link_view3.
     */
    public final RelativeLayout termsRow;

    /**
     * Holds the RelativeLayout with id open_account_terms_link_view5.
     */
    public final RelativeLayout warrantRow;

    /**
     * Built from the savings_goal_header view by SingleTextViewHolderBinding.bind during this
     * class's bind.
     */
    public final SingleTextViewHolderBinding savingsGoalHeader;

    /**
     * Built from the info_box view by InfoBoxBinding.bind, called while the constructor arguments
     * are evaluated.
     */
    public final InfoBoxBinding infoBox;

    /**
     * Parameter names follow the layout ids, while fields use shorter names. View3 goes to
     * termsRow and view4 to warrantLink, so the order here must match the field assignments below,
     * not just the numbering.
     */
    private SavingsGoalTermsBinding(LinearLayout rootView, ICABankCheckBox acceptTermsCheckBox,
            ICABankCheckBox acceptTermsCheckBox2, ICABankTextView acceptTermsTextView,
            ICABankTextView acceptTermsTextView2, ICABankCheckBox electronicMarketingCheckbox,
            ICABankTextView electronicMarketingText,
            ICABankTextView openAccountTermsLinkPriceListText, LinearLayout openAccountTermsLinkView1,
            LinearLayout openAccountTermsLinkView2, RelativeLayout openAccountTermsLinkView3,
            LinearLayout openAccountTermsLinkView4, RelativeLayout openAccountTermsLinkView5,
            SingleTextViewHolderBinding savingsGoalHeader, View view, View view1,
            View view3, InfoBoxBinding infoBox) {
        this.rootView = rootView;
        this.termsCheckBox = acceptTermsCheckBox;
        this.warrantCheckBox = acceptTermsCheckBox2;
        this.acceptTermsTextView = acceptTermsTextView;
        this.acceptTermsTextView2 = acceptTermsTextView2;
        this.marketingCheckBox = electronicMarketingCheckbox;
        this.marketingText = electronicMarketingText;
        this.priceListText = openAccountTermsLinkPriceListText;
        this.termsLink = openAccountTermsLinkView1;
        this.priceListLink = openAccountTermsLinkView2;
        this.warrantLink = openAccountTermsLinkView4;
        this.termsRow = openAccountTermsLinkView3;
        this.warrantRow = openAccountTermsLinkView5;
        this.savingsGoalHeader = savingsGoalHeader;
        this.infoBox = infoBox;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SavingsGoalTermsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root and not the parent.
        // It is attached by hand afterwards, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_savings_goal_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SavingsGoalTermsBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Every id assignment comes before its lookup, so on a break id still holds the first
        // failing id in this order. For example, with link_view2 and info_box both absent, the
        // message names link_view2.
        missingId: {
            id = R.id.accept_terms_check_box;
            ICABankCheckBox acceptTermsCheckBox = (ICABankCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (acceptTermsCheckBox == null) {
                break missingId;
            }

            id = R.id.accept_terms_check_box2;
            ICABankCheckBox acceptTermsCheckBox2 = (ICABankCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (acceptTermsCheckBox2 == null) {
                break missingId;
            }

            id = R.id.accept_terms_text_view;
            ICABankTextView acceptTermsTextView = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (acceptTermsTextView == null) {
                break missingId;
            }

            id = R.id.accept_terms_text_view2;
            ICABankTextView acceptTermsTextView2 = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (acceptTermsTextView2 == null) {
                break missingId;
            }

            id = R.id.electronic_marketing_checkbox;
            ICABankCheckBox electronicMarketingCheckbox = (ICABankCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (electronicMarketingCheckbox == null) {
                break missingId;
            }

            id = R.id.electronic_marketing_text;
            ICABankTextView electronicMarketingText = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (electronicMarketingText == null) {
                break missingId;
            }

            id = R.id.open_account_terms_link_price_list_text;
            ICABankTextView openAccountTermsLinkPriceListText = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openAccountTermsLinkPriceListText == null) {
                break missingId;
            }

            id = R.id.open_account_terms_link_view1;
            LinearLayout openAccountTermsLinkView1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openAccountTermsLinkView1 == null) {
                break missingId;
            }

            id = R.id.open_account_terms_link_view2;
            LinearLayout openAccountTermsLinkView2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openAccountTermsLinkView2 == null) {
                break missingId;
            }

            id = R.id.open_account_terms_link_view3;
            RelativeLayout openAccountTermsLinkView3 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openAccountTermsLinkView3 == null) {
                break missingId;
            }

            id = R.id.open_account_terms_link_view4;
            LinearLayout openAccountTermsLinkView4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openAccountTermsLinkView4 == null) {
                break missingId;
            }

            id = R.id.open_account_terms_link_view5;
            RelativeLayout openAccountTermsLinkView5 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openAccountTermsLinkView5 == null) {
                break missingId;
            }

            id = R.id.savings_goal_header;
            View savingsGoalHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (savingsGoalHeader == null) {
                break missingId;
            }
            // The nested header binding is created as soon as its root is found, before the
            // remaining lookups run. Any failure inside that bind therefore happens before later
            // missing views are detected.
            SingleTextViewHolderBinding binding_savingsGoalHeader = SingleTextViewHolderBinding.bind(savingsGoalHeader);

            // The views with ids view, view1 and view3 must be present for bind to succeed.
            id = R.id.view;
            View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.info_box;
            View infoBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoBox == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or the cast throws ClassCastException. The
            // info box binding is created here, after every lookup has passed.
            return new SavingsGoalTermsBinding((LinearLayout) rootView, acceptTermsCheckBox, acceptTermsCheckBox2,
                    acceptTermsTextView, acceptTermsTextView2, electronicMarketingCheckbox,
                    electronicMarketingText, openAccountTermsLinkPriceListText, openAccountTermsLinkView1,
                    openAccountTermsLinkView2, openAccountTermsLinkView3, openAccountTermsLinkView4,
                    openAccountTermsLinkView5, binding_savingsGoalHeader, view, view1,
                    view3, InfoBoxBinding.bind(infoBox));
        }
        // getResourceName gives the full package:type/entry name of the failing id. It becomes the
        // message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
