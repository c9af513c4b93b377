/*
 * Maps layout resource ids to the binding classes that wrap views inflated from those layouts, and
 * answers the reverse and id questions the androidx data binding runtime asks of a mapper. A
 * static table turns each known R.layout id into a local number from 1 to 139, ordered by layout
 * name. getDataBinder uses that number to pick one of three create methods, each covering a block
 * of 50 numbers. A switch case in that method then checks the view's tag and constructs the
 * matching binding. getLayoutId runs the path back from a tag to a layout id, and
 * collectDependencies returns two library mappers as dependencies. All lookup state is the single
 * static table, filled once when the class loads and only read afterwards.
 */
package se.velvivio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountDueDateBinding;
import app.databinding.AccountIconCardBinding;
import app.databinding.AccountInfoDetailsBinding;
import app.databinding.AccountItemBinding;
import app.databinding.ActivateSwitchBinding;
import app.databinding.AllowCameraBinding;
import app.databinding.ApplyToolbarBinding;
import app.databinding.AssignmentFragmentBinding;
import app.databinding.MimeRioBinding2;
import app.databinding.MimeRioPromotionBinding;
import app.databinding.BonusAmountViewBinding2;
import app.databinding.BonusAndDiscountsCardBinding;
import app.databinding.BonusBoostBinding;
import app.databinding.BonusPointsTotalBinding2;
import app.databinding.BonusSummaryTotalBinding2;
import app.databinding.BonusWheelCardBindingImpl;
import app.databinding.ButtonCardBinding;
import app.databinding.ButtonCenterBinding;
import app.databinding.ButtonFrameBinding;
import app.databinding.ButtonFrameBinding2;
import app.databinding.ButtonPairBinding;
import app.databinding.ButtonPairBinding2;
import app.databinding.CardHeaderBinding;
import app.databinding.CardHeaderBinding2;
import app.databinding.CardHeaderBinding3;
import app.databinding.CardItemBinding;
import app.databinding.CardItemBinding2;
import app.databinding.CardItemBindingImpl;
import app.databinding.CardViewBinding;
import app.databinding.CarInsuranceCardBinding2;
import app.databinding.ChevronHeaderItemBinding;
import app.databinding.CheckableHeaderBinding;
import app.databinding.CheckableMessageBinding;
import app.databinding.ClosableCardBinding;
import app.databinding.CloseableCardBinding;
import app.databinding.ConfirmationCardBinding;
import app.databinding.ConfirmationCardBinding2;
import app.databinding.DateRangeSearchBinding;
import app.databinding.DateRangeSwitchBinding;
import app.databinding.DebitAccountBinding;
import app.databinding.DescriptionBinding;
import app.databinding.DescriptionValueBinding;
import app.databinding.DescriptionValueBinding2;
import app.databinding.DescriptionValueBinding3;
import app.databinding.DividerBinding;
import app.databinding.MelmeVikDetailBinding;
import app.databinding.ErrorViewBinding;
import app.databinding.ExpandableContentBinding;
import app.databinding.ExpandableHeaderBinding;
import app.databinding.ExternalLinkWebViewBindingImpl;
import app.databinding.FeedbackMessageBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.HeaderItemBinding;
import app.databinding.HeaderTextBinding;
import app.databinding.HeaderTextBinding2;
import app.databinding.HeaderValueRowBindingImpl;
import app.databinding.HeadlineItemBinding;
import app.databinding.HistoryGroupsBinding;
import app.databinding.IconHeaderBinding;
import app.databinding.IconLabelInputBinding;
import app.databinding.IconMessageBinding;
import app.databinding.IconNameItemBindingImpl;
import app.databinding.IconTitleItemBinding;
import app.databinding.IconTitleValueBinding;
import app.databinding.IconValueItemBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.ImageTextRowBindingImpl;
import app.databinding.ImageTitleBinding;
import app.databinding.ImageViewBinding;
import app.databinding.InfoCardBinding;
import app.databinding.InfoTextBinding;
import app.databinding.InformationViewBinding;
import app.databinding.InformationViewBinding2;
import app.databinding.InterestRatesInfoBinding;
import app.databinding.InvoiceButtonsBinding;
import app.databinding.InvoiceItemBinding;
import app.databinding.InvoiceListItemBinding;
import app.databinding.LabeledSliderBinding;
import app.databinding.LabelledInputItemBinding;
import app.databinding.LinearRootBindingImpl;
import app.databinding.ListContainerBinding;
import app.databinding.ListItemBinding;
import app.databinding.LoanCalculationViewBindingImpl;
import app.databinding.LoanCalculatorBinding;
import app.databinding.LockedBankLinkBinding;
import app.databinding.LoginFormBinding;
import app.databinding.LottieSuccessBinding;
import app.databinding.LoyaltyBinding;
import app.databinding.LoyaltyBonusCardBinding;
import app.databinding.LoyaltyLevelsCardBinding2;
import app.databinding.LoyaltySummaryBinding;
import app.databinding.MainScreenBinding;
import app.databinding.MessageBinding;
import app.databinding.MessageItemBinding;
import app.databinding.MicroSavingsCardBindingImpl;
import app.databinding.PaymentAssignmentBinding;
import app.databinding.PlainFrameBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.ProgressTitleBinding;
import app.databinding.ProgressTitleBinding2;
import app.databinding.RecyclerListBinding;
import app.databinding.RedeemedVouchersListBinding;
import app.databinding.RosaBandetBannerBinding;
import app.databinding.RosaBandetCardBinding2;
import app.databinding.SavingsGoalCardBinding2;
import app.databinding.SavingsGoalCardCompletedBinding;
import app.databinding.SavingsGoalItemBinding;
import app.databinding.ScratchLevelBinding;
import app.databinding.SearchToolbarBinding;
import databinding.SectionEventsItemCardViewBinding;
import databinding.SectionItemSelectionBinding;
import app.databinding.SelectionItemBindingImpl;
import app.databinding.SingleLayoutBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.SingleTextViewBindingImpl;
import app.databinding.StatusActivityBinding;
import app.databinding.StepViewBinding;
import app.databinding.SwitchItemBinding;
import app.databinding.SwitchRowBindingImpl;
import app.databinding.SwitchTitleBinding;
import app.databinding.TextBinding;
import app.databinding.ThreeCardsBinding;
import app.databinding.TitleActionsBinding;
import app.databinding.TitleCardBinding;
import app.databinding.TitleCardBinding2;
import app.databinding.TitleDescriptionImageBinding;
import app.databinding.TitleIconBinding;
import app.databinding.TitleMessageBindingImpl;
import app.databinding.TitleRightIconCardBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.TitleValueBinding;
import app.databinding.ToggleCardBinding;
import app.databinding.ToolbarContainerBindingImpl;
import app.databinding.ToolbarRecyclerBinding;
import app.databinding.TotalSummaryBinding;
import app.databinding.TransactionItemBinding;
import app.databinding.TransactionItemBinding2;
import app.databinding.TransactionRowBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances have no fields of their own and every instance reads the same static table, so all of
 * them give the same answers. Changing the set of layouts means keeping three places in step: the
 * table entry, the case with the same number in the matching create method, and, for numbers above
 * 150, a further group case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are local ids counted from 1. The value 0 is never
     * stored, which matters because SparseIntArray.get returns 0 for a missing key, and both
     * getDataBinder variants read 0 as "not a layout of this mapper". The capacity of 139 equals
     * the number of entries put below, so filling the table needs no growth; the array would still
     * enlarge itself if more were added.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(139);

    static {
        // Local ids follow the alphabetical order of the layout names, and each value must equal
        // the case number of the create method that builds its binding; entry 1 here pairs with
        // case 1 in createBindingGroupOne. Putting a key that is already present would replace its
        // earlier value, leaving the old local id unreachable from any layout.
        layoutIds.put(R.layout.accepted_electronic_invoice_item, 1);
        layoutIds.put(R.layout.account_card_view, 2);
        layoutIds.put(R.layout.account_drop_flat_view, 3);
        layoutIds.put(R.layout.account_info_row_view, 4);
        layoutIds.put(R.layout.account_item_flat_view, 5);
        layoutIds.put(R.layout.account_row_view, 6);
        layoutIds.put(R.layout.activity_electronic_invoice_apply, 7);
        layoutIds.put(R.layout.activity_electronic_invoice_archive_list, 8);
        layoutIds.put(R.layout.activity_electronic_invoice_edit, 9);
        layoutIds.put(R.layout.activity_electronic_invoice_payee_details, 10);
        layoutIds.put(R.layout.activity_electronic_invoice_receipt, 11);
        layoutIds.put(R.layout.activity_electronic_invoice_search, 12);
        layoutIds.put(R.layout.activity_loan_calculator_rates, 13);
        layoutIds.put(R.layout.activity_login_type, 14);
        layoutIds.put(R.layout.activity_quick_transfer_tip, 15);
        layoutIds.put(R.layout.activity_transaction_category, 16);
        layoutIds.put(R.layout.activity_transfer_assignment, 17);
        layoutIds.put(R.layout.activity_transfer_info, 18);
        layoutIds.put(R.layout.additional_bonus_header, 19);
        layoutIds.put(R.layout.archive_row_view, 20);
        layoutIds.put(R.layout.assignment_header_card_view, 21);
        layoutIds.put(R.layout.assignment_item_card_view, 22);
        layoutIds.put(R.layout.bank_bonus_promotion_view, 23);
        layoutIds.put(R.layout.bank_bonus_view, 24);
        layoutIds.put(R.layout.become_loyalty_customer_card, 25);
        layoutIds.put(R.layout.bonus_amount_view, 26);
        layoutIds.put(R.layout.bonus_and_discounts_card, 27);
        layoutIds.put(R.layout.bonus_boost_info_view, 28);
        layoutIds.put(R.layout.bonus_points_total_view, 29);
        layoutIds.put(R.layout.bonus_summary_total_view, 30);
        layoutIds.put(R.layout.bonus_wheel_card, 31);
        layoutIds.put(R.layout.car_insurance_card, 32);
        layoutIds.put(R.layout.card_item_view, 33);
        layoutIds.put(R.layout.card_restrictions_switch_view, 34);
        layoutIds.put(R.layout.closable_information_view, 35);
        layoutIds.put(R.layout.congratulatory_card, 36);
        layoutIds.put(R.layout.consent_description_flat_view, 37);
        layoutIds.put(R.layout.consent_header_view, 38);
        layoutIds.put(R.layout.consent_switch_flat_view, 39);
        layoutIds.put(R.layout.customer_info_two_rows_flat_view, 40);
        layoutIds.put(R.layout.debit_account_item, 41);
        layoutIds.put(R.layout.detail_item_card_view, 42);
        layoutIds.put(R.layout.dialog_header_view, 43);
        layoutIds.put(R.layout.dialog_item_view, 44);
        layoutIds.put(R.layout.disclosure_card_view, 45);
        layoutIds.put(R.layout.dispute_transaction_view, 46);
        layoutIds.put(R.layout.divider_footer_flat_view, 47);
        layoutIds.put(R.layout.divider_view, 48);
        layoutIds.put(R.layout.electronic_invoice_empty_view, 49);
        // Local id 50 is the last one routed to createBindingGroupOne, since (50 - 1) / 50 is 0.
        layoutIds.put(R.layout.electronic_invoice_item, 50);
        // Local id 51 starts the second block: (51 - 1) / 50 is 1, so createBindingGroupTwo builds
        // this layout's binding.
        layoutIds.put(R.layout.electronic_invoice_list_footer, 51);
        layoutIds.put(R.layout.empty_footer_card_view, 52);
        layoutIds.put(R.layout.empty_space_view, 53);
        layoutIds.put(R.layout.external_link_web_view_activity, 54);
        layoutIds.put(R.layout.failed_payment_flat_view, 55);
        layoutIds.put(R.layout.feedback_message_activity, 56);
        layoutIds.put(R.layout.flat_button_card_view, 57);
        layoutIds.put(R.layout.fragment_camera_permission, 58);
        layoutIds.put(R.layout.fragment_ica_invoice_list, 59);
        layoutIds.put(R.layout.fragment_payment_assignment, 60);
        layoutIds.put(R.layout.fragment_successful_receipt, 61);
        layoutIds.put(R.layout.header_month_view, 62);
        layoutIds.put(R.layout.ica_invoice_list_item, 63);
        layoutIds.put(R.layout.info_text_with_flat_button_view, 64);
        layoutIds.put(R.layout.information_card_view, 65);
        layoutIds.put(R.layout.information_flat_view, 66);
        layoutIds.put(R.layout.invoice_section_header, 67);
        layoutIds.put(R.layout.invoice_total_item, 68);
        layoutIds.put(R.layout.loader_card_view, 69);
        layoutIds.put(R.layout.loader_view, 70);
        layoutIds.put(R.layout.loan_calculation_card, 71);
        layoutIds.put(R.layout.loan_calculation_view, 72);
        layoutIds.put(R.layout.loyalty_error_card, 73);
        layoutIds.put(R.layout.loyalty_history_view, 74);
        layoutIds.put(R.layout.loyalty_level_view, 75);
        layoutIds.put(R.layout.loyalty_levels_card, 76);
        layoutIds.put(R.layout.loyalty_levels_points_view, 77);
        layoutIds.put(R.layout.loyalty_summary_card, 78);
        layoutIds.put(R.layout.marketing_choices_section_flat_view, 79);
        layoutIds.put(R.layout.micro_savings_card_view, 80);
        layoutIds.put(R.layout.micro_savings_toast_card_view, 81);
        layoutIds.put(R.layout.my_loyalty_vouchers_card, 82);
        layoutIds.put(R.layout.notice_card_view, 83);
        layoutIds.put(R.layout.notice_card_with_buttons_view, 84);
        layoutIds.put(R.layout.product_card_view, 85);
        layoutIds.put(R.layout.product_info_card_view, 86);
        layoutIds.put(R.layout.quick_settings_card_view, 87);
        layoutIds.put(R.layout.receipt_item, 88);
        layoutIds.put(R.layout.redeemed_vouchers_card, 89);
        layoutIds.put(R.layout.rosa_bandet_card_view, 90);
        layoutIds.put(R.layout.rosa_bandet_quick_payment_layout, 91);
        layoutIds.put(R.layout.savings_goal_card_view, 92);
        layoutIds.put(R.layout.savings_goal_completed_card_view, 93);
        layoutIds.put(R.layout.search_result_card_view, 94);
        layoutIds.put(R.layout.search_with_date_view, 95);
        layoutIds.put(R.layout.section_account_flat_view, 96);
        layoutIds.put(R.layout.section_button_flat_view, 97);
        layoutIds.put(R.layout.section_button_secondary_flat_view, 98);
        layoutIds.put(R.layout.section_description_flat_view, 99);
        // Local id 100 closes the second block, as (100 - 1) / 50 still gives 1.
        layoutIds.put(R.layout.section_events_header_card_view, 100);
        // From local id 101 on, (101 - 1) / 50 gives 2, and the layouts go to
        // createBindingGroupThree.
        layoutIds.put(R.layout.section_events_item_card_view, 101);
        layoutIds.put(R.layout.section_footer_card_view, 102);
        layoutIds.put(R.layout.section_footer_flat_view, 103);
        layoutIds.put(R.layout.section_footer_flat_view_no_margin, 104);
        layoutIds.put(R.layout.section_header_card_view, 105);
        layoutIds.put(R.layout.section_header_flat_view, 106);
        layoutIds.put(R.layout.section_header_flat_view_with_checkbox, 107);
        layoutIds.put(R.layout.section_image_view, 108);
        layoutIds.put(R.layout.section_input_flat_view, 109);
        layoutIds.put(R.layout.section_item_bundle_view, 110);
        layoutIds.put(R.layout.section_item_card_view, 111);
        layoutIds.put(R.layout.section_item_flat_view, 112);
        layoutIds.put(R.layout.section_item_icon_flat_view, 113);
        layoutIds.put(R.layout.section_item_selection_view, 114);
        layoutIds.put(R.layout.section_message_card_view, 115);
        layoutIds.put(R.layout.section_message_flat_view, 116);
        layoutIds.put(R.layout.section_single_row_flat_view, 117);
        layoutIds.put(R.layout.section_swish_flat_view, 118);
        layoutIds.put(R.layout.section_switch_flat_view, 119);
        layoutIds.put(R.layout.section_terms_view, 120);
        layoutIds.put(R.layout.section_two_row_item_card_view, 121);
        layoutIds.put(R.layout.section_two_row_item_flat_view, 122);
        layoutIds.put(R.layout.security_settings_sections_flat_view, 123);
        layoutIds.put(R.layout.select_account_divider_view, 124);
        layoutIds.put(R.layout.settings_sections_flat_view, 125);
        layoutIds.put(R.layout.slider_with_input_field, 126);
        layoutIds.put(R.layout.step_description_flat_view, 127);
        layoutIds.put(R.layout.swish_empty_card_view, 128);
        layoutIds.put(R.layout.swish_header_card_view, 129);
        layoutIds.put(R.layout.swish_info_card_view, 130);
        layoutIds.put(R.layout.test_settings_item_view, 131);
        layoutIds.put(R.layout.test_settings_switch_view, 132);
        layoutIds.put(R.layout.three_card_row_view, 133);
        layoutIds.put(R.layout.two_button_row_view, 134);
        layoutIds.put(R.layout.two_white_button_row_view, 135);
        layoutIds.put(R.layout.view_app_news_content_bottom, 136);
        layoutIds.put(R.layout.view_app_news_content_top, 137);
        layoutIds.put(R.layout.view_product_kdk_checkbox, 138);
        // The highest local id, 139, gives group (139 - 1) / 50 = 2. A new id of 151 or more would
        // give group 3, for which getDataBinder has no case, so such a layout would get null back
        // instead of a binding.
        layoutIds.put(R.layout.view_product_kdk_header, 139);
    }

    /**
     * Returns one fresh instance each of the androidx base-adapters mapper and the Epoxy
     * data-binding mapper, so that layouts and ids defined in those modules are resolved by their
     * own mappers rather than by this table.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below; a new list is built on every call, so a
        // caller that changes the returned list does not affect later calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. An unknown layout returns null without the view
     * being read, leaving the layout to other mappers. For a known layout the view must carry a
     * tag. The tag goes, with the local id, to one of the three create methods, which either
     * return the binding or throw when the tag names another layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // No default is passed to get, so an unknown layoutId gives 0, which the check below
        // treats as "not ours"; this is also why local ids start at 1 rather than 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Table values are never negative, so this test is the same as checking for a nonzero
        // local id.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be served here, so a view from
            // another layout with a null tag passes through this method without the exception
            // below.
            final Object tag = view.getTag();
            // A tag is required because every case compares it with a fixed string; without this
            // check a null tag would reach a case and end in IllegalArgumentException reporting
            // "Received: null", a less direct message.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Local ids are handled in groups of 50 per method
            int group = (localizedLayoutId - 1) / 50;
            // Worked example: local id 1 gives (1 - 1) / 50 = 0 and case 0, id 75 gives 74 / 50 =
            // 1 and case 1, and id 139 gives 138 / 50 = 2 and case 2. Integer division rounds
            // down, so each block covers 50 consecutive ids: 1 to 50, 51 to 100 and 101 to 150.
            switch(group) {
                case 0: {
                    return createBindingGroupOne(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Group 1 holds local ids 51 to 100; the local id, not the layout id, is
                    // passed on, because the cases are numbered by table value.
                    return createBindingGroupTwo(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    // Group 2 covers ids 101 to 150, of which only 101 to 139 are assigned in the
                    // table.
                    return createBindingGroupThree(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for layouts not in the table and for any group above 2. With local ids ending at
        // 139, a group above 2 would need a table value of 151 or more.
        return null;
    }

    /**
     * Handles local ids 1 to 50. Each case tests the tag against the single string "layout/<layout
     * name>_0" for its layout. On a match it constructs the binding from the given component and
     * view; on a mismatch it throws IllegalArgumentException naming the expected layout and the
     * tag it received. Every id from 1 to 50 has a case, so for the ids getDataBinder routes here
     * each call returns a binding or throws.
     */
    private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Case labels are table values, not layout resource ids, so a layout's table entry and its
        // case label must carry the same number.
        switch(localizedLayoutId) {
            // Case 1 shows the pattern every case follows: only the tag ending in "_0" is
            // accepted. A view inflated from one layout but passed with another layout's id
            // therefore makes the call fail rather than return a binding of the wrong class.
            case 1: {
                if ("layout/accepted_electronic_invoice_item_0".equals(tag)) {
                    // The component argument is handed to each constructor unchanged; this mapper
                    // never inspects it, so whatever the caller passes, null included, reaches the
                    // binding as is.
                    return new InvoiceItemBinding(component, view);
                }
                // The received tag is joined into the message by string concatenation, so a tag
                // object that is not a String appears through its toString value.
                throw new IllegalArgumentException("The tag for accepted_electronic_invoice_item is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/account_card_view_0".equals(tag)) {
                    return new AccountIconCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for account_card_view is invalid. Received: " + tag);
            }
            // Binding class names do not follow layout names: account_drop_flat_view gets
            // TextBinding. Only the table entry and the case number tie a layout to its class, so
            // a class name cannot be used to find its layout.
            case 3: {
                if ("layout/account_drop_flat_view_0".equals(tag)) {
                    return new TextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for account_drop_flat_view is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/account_info_row_view_0".equals(tag)) {
                    return new AccountInfoDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for account_info_row_view is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/account_item_flat_view_0".equals(tag)) {
                    return new ImageTextRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for account_item_flat_view is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/account_row_view_0".equals(tag)) {
                    return new AccountItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for account_row_view is invalid. Received: " + tag);
            }
            // CloseableCardBinding here and ClosableCardBinding in case 35 are separate imported
            // classes whose names differ by one letter. Each case must keep its own import when
            // edited.
            case 7: {
                if ("layout/activity_electronic_invoice_apply_0".equals(tag)) {
                    return new CloseableCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_electronic_invoice_apply is invalid. Received: " + tag);
            }
            // The layout name appears three times for each layout: as the table key, inside the
            // tag string, and in the exception message. Renaming a layout file therefore means
            // updating all three, or the tag check fails for every view of that layout.
            case 8: {
                if ("layout/activity_electronic_invoice_archive_list_0".equals(tag)) {
                    return new RecyclerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_electronic_invoice_archive_list is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_electronic_invoice_edit_0".equals(tag)) {
                    return new MelmeVikDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_electronic_invoice_edit is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/activity_electronic_invoice_payee_details_0".equals(tag)) {
                    return new ApplyToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_electronic_invoice_payee_details is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/activity_electronic_invoice_receipt_0".equals(tag)) {
                    return new MainScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_electronic_invoice_receipt is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/activity_electronic_invoice_search_0".equals(tag)) {
                    return new SearchToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_electronic_invoice_search is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/activity_loan_calculator_rates_0".equals(tag)) {
                    return new InterestRatesInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_loan_calculator_rates is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/activity_login_type_0".equals(tag)) {
                    return new LoginFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_type is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/activity_quick_transfer_tip_0".equals(tag)) {
                    return new LottieSuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_transfer_tip is invalid. Received: " + tag);
            }
            // Classes ending in Impl, such as the ones in cases 5, 16, 19 and 31, are constructed
            // directly with the same two arguments as all the others; this mapper treats both
            // kinds alike.
            case 16: {
                if ("layout/activity_transaction_category_0".equals(tag)) {
                    return new ToolbarContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transaction_category is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/activity_transfer_assignment_0".equals(tag)) {
                    return new PaymentAssignmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transfer_assignment is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/activity_transfer_info_0".equals(tag)) {
                    return new ToolbarRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transfer_info is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/additional_bonus_header_0".equals(tag)) {
                    return new LinearRootBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for additional_bonus_header is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/archive_row_view_0".equals(tag)) {
                    return new HeadlineItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for archive_row_view is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/assignment_header_card_view_0".equals(tag)) {
                    return new IconTitleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for assignment_header_card_view is invalid. Received: " + tag);
            }
            // CardHeaderBinding3 belongs to this layout, while CardHeaderBinding and
            // CardHeaderBinding2 serve cases 62 and 105. The numeric suffixes only tell the
            // classes apart and do not follow the order of local ids.
            case 22: {
                if ("layout/assignment_item_card_view_0".equals(tag)) {
                    return new CardHeaderBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for assignment_item_card_view is invalid. Received: " + tag);
            }
            // Cases 23 and 24 each use their own class whose name begins with MimeRio; neither
            // class is shared with another case.
            case 23: {
                if ("layout/bank_bonus_promotion_view_0".equals(tag)) {
                    return new MimeRioPromotionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bank_bonus_promotion_view is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/bank_bonus_view_0".equals(tag)) {
                    return new MimeRioBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bank_bonus_view is invalid. Received: " + tag);
            }
            // ExpandableContentBinding belongs to this layout and ExpandableHeaderBinding to case
            // 38; the two are distinct classes for distinct layouts.
            case 25: {
                if ("layout/become_loyalty_customer_card_0".equals(tag)) {
                    return new ExpandableContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for become_loyalty_customer_card is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/bonus_amount_view_0".equals(tag)) {
                    return new BonusAmountViewBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bonus_amount_view is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/bonus_and_discounts_card_0".equals(tag)) {
                    return new BonusAndDiscountsCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bonus_and_discounts_card is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/bonus_boost_info_view_0".equals(tag)) {
                    return new BonusBoostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bonus_boost_info_view is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/bonus_points_total_view_0".equals(tag)) {
                    return new BonusPointsTotalBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bonus_points_total_view is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/bonus_summary_total_view_0".equals(tag)) {
                    return new BonusSummaryTotalBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bonus_summary_total_view is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/bonus_wheel_card_0".equals(tag)) {
                    return new BonusWheelCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bonus_wheel_card is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/car_insurance_card_0".equals(tag)) {
                    return new CarInsuranceCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for car_insurance_card is invalid. Received: " + tag);
            }
            // CardItemBinding is one of three similarly named classes: CardItemBindingImpl is
            // built in case 83 and CardItemBinding2 in case 111, each for its own layout.
            case 33: {
                if ("layout/card_item_view_0".equals(tag)) {
                    return new CardItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_item_view is invalid. Received: " + tag);
            }
            // DateRangeSwitchBinding serves this layout, while the similarly named
            // DateRangeSearchBinding is built in case 95.
            case 34: {
                if ("layout/card_restrictions_switch_view_0".equals(tag)) {
                    return new DateRangeSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_restrictions_switch_view is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/closable_information_view_0".equals(tag)) {
                    return new ClosableCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for closable_information_view is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/congratulatory_card_0".equals(tag)) {
                    return new SavingsGoalCardCompletedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for congratulatory_card is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/consent_description_flat_view_0".equals(tag)) {
                    return new DescriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for consent_description_flat_view is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/consent_header_view_0".equals(tag)) {
                    return new ExpandableHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for consent_header_view is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/consent_switch_flat_view_0".equals(tag)) {
                    return new ToggleCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for consent_switch_flat_view is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/customer_info_two_rows_flat_view_0".equals(tag)) {
                    return new IconMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for customer_info_two_rows_flat_view is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/debit_account_item_0".equals(tag)) {
                    return new DebitAccountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for debit_account_item is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/detail_item_card_view_0".equals(tag)) {
                    return new HeaderValueRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for detail_item_card_view is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/dialog_header_view_0".equals(tag)) {
                    return new HeaderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_header_view is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/dialog_item_view_0".equals(tag)) {
                    return new TitleSubtitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_item_view is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/disclosure_card_view_0".equals(tag)) {
                    return new TitleRightIconCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for disclosure_card_view is invalid. Received: " + tag);
            }
            // TransactionItemBinding2 belongs here, TransactionItemBinding to case 63, and
            // TransactionRowBinding2 to case 110.
            case 46: {
                if ("layout/dispute_transaction_view_0".equals(tag)) {
                    return new TransactionItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dispute_transaction_view is invalid. Received: " + tag);
            }
            // The two divider layouts in cases 47 and 48 get different classes, DividerBinding and
            // FrameLayoutBinding.
            case 47: {
                if ("layout/divider_footer_flat_view_0".equals(tag)) {
                    return new DividerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for divider_footer_flat_view is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/divider_view_0".equals(tag)) {
                    return new FrameLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for divider_view is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/electronic_invoice_empty_view_0".equals(tag)) {
                    return new SingleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for electronic_invoice_empty_view is invalid. Received: " + tag);
            }
            // Last case of this method; ids from 51 up never arrive here because getDataBinder
            // sends them to other groups.
            case 50: {
                if ("layout/electronic_invoice_item_0".equals(tag)) {
                    return new InvoiceListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for electronic_invoice_item is invalid. Received: " + tag);
            }
        }
        // Reached only if an id outside 1 to 50 were passed in, which the grouping in
        // getDataBinder prevents.
        return null;
    }

    /**
     * Handles local ids 51 to 100 with the same rule as createBindingGroupOne: one case per id and
     * one accepted tag per case, giving a binding on a match and IllegalArgumentException
     * otherwise. Every id from 51 to 100 has a case, so the trailing null is not reached for the
     * ids routed here.
     */
    private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // First id of this block: (51 - 1) / 50 = 1 sends it here.
            case 51: {
                if ("layout/electronic_invoice_list_footer_0".equals(tag)) {
                    return new InvoiceButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for electronic_invoice_list_footer is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/empty_footer_card_view_0".equals(tag)) {
                    return new CardViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for empty_footer_card_view is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/empty_space_view_0".equals(tag)) {
                    return new PlainFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for empty_space_view is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/external_link_web_view_activity_0".equals(tag)) {
                    return new ExternalLinkWebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for external_link_web_view_activity is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/failed_payment_flat_view_0".equals(tag)) {
                    return new TitleValueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for failed_payment_flat_view is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/feedback_message_activity_0".equals(tag)) {
                    return new FeedbackMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_message_activity is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/flat_button_card_view_0".equals(tag)) {
                    return new ButtonCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for flat_button_card_view is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/fragment_camera_permission_0".equals(tag)) {
                    return new AllowCameraBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_camera_permission is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/fragment_ica_invoice_list_0".equals(tag)) {
                    return new ListContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ica_invoice_list is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/fragment_payment_assignment_0".equals(tag)) {
                    return new AssignmentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_payment_assignment is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/fragment_successful_receipt_0".equals(tag)) {
                    return new StatusActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_successful_receipt is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/header_month_view_0".equals(tag)) {
                    return new CardHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for header_month_view is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/ica_invoice_list_item_0".equals(tag)) {
                    return new TransactionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ica_invoice_list_item is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/info_text_with_flat_button_view_0".equals(tag)) {
                    return new InfoTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for info_text_with_flat_button_view is invalid. Received: " + tag);
            }
            // InformationViewBinding for the card layout here and InformationViewBinding2 for the
            // flat layout in case 66 are separate classes.
            case 65: {
                if ("layout/information_card_view_0".equals(tag)) {
                    return new InformationViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for information_card_view is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/information_flat_view_0".equals(tag)) {
                    return new InformationViewBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for information_flat_view is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/invoice_section_header_0".equals(tag)) {
                    return new HeaderTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_section_header is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/invoice_total_item_0".equals(tag)) {
                    return new TotalSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_total_item is invalid. Received: " + tag);
            }
            // ProgressCardBinding serves this layout. ProgressTitleBinding2 is case 70 and
            // ProgressTitleBinding is case 81, so a suffix 2 does not mark the later local id.
            case 69: {
                if ("layout/loader_card_view_0".equals(tag)) {
                    return new ProgressCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for loader_card_view is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/loader_view_0".equals(tag)) {
                    return new ProgressTitleBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for loader_view is invalid. Received: " + tag);
            }
            // LoanCalculationViewBindingImpl is built for loan_calculation_card, and
            // LoanCalculatorBinding for loan_calculation_view in the next case. The class names
            // cross over from the layout names, so only the case numbers keep them apart.
            case 71: {
                if ("layout/loan_calculation_card_0".equals(tag)) {
                    return new LoanCalculationViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for loan_calculation_card is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/loan_calculation_view_0".equals(tag)) {
                    return new LoanCalculatorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for loan_calculation_view is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/loyalty_error_card_0".equals(tag)) {
                    return new ErrorViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for loyalty_error_card is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/loyalty_history_view_0".equals(tag)) {
                    return new HistoryGroupsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for loyalty_history_view is invalid. Received: " + tag);
            }
            // Cases 75 to 78 and 82 each construct a different class for the loyalty layouts. None
            // of those classes appears in a second case.
            case 75: {
                if ("layout/loyalty_level_view_0".equals(tag)) {
                    return new ScratchLevelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for loyalty_level_view is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/loyalty_levels_card_0".equals(tag)) {
                    return new LoyaltyLevelsCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for loyalty_levels_card is invalid. Received: " + tag);
            }
            case 77: {
                if ("layout/loyalty_levels_points_view_0".equals(tag)) {
                    return new LoyaltyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for loyalty_levels_points_view is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/loyalty_summary_card_0".equals(tag)) {
                    return new LoyaltySummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for loyalty_summary_card is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/marketing_choices_section_flat_view_0".equals(tag)) {
                    return new SwitchTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for marketing_choices_section_flat_view is invalid. Received: " + tag);
            }
            case 80: {
                if ("layout/micro_savings_card_view_0".equals(tag)) {
                    return new MicroSavingsCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for micro_savings_card_view is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/micro_savings_toast_card_view_0".equals(tag)) {
                    return new ProgressTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for micro_savings_toast_card_view is invalid. Received: " + tag);
            }
            case 82: {
                if ("layout/my_loyalty_vouchers_card_0".equals(tag)) {
                    return new LoyaltyBonusCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for my_loyalty_vouchers_card is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/notice_card_view_0".equals(tag)) {
                    return new CardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for notice_card_view is invalid. Received: " + tag);
            }
            // ConfirmationCardBinding here and ConfirmationCardBinding2 in case 87 are separate
            // classes for two different layouts.
            case 84: {
                if ("layout/notice_card_with_buttons_view_0".equals(tag)) {
                    return new ConfirmationCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for notice_card_with_buttons_view is invalid. Received: " + tag);
            }
            case 85: {
                if ("layout/product_card_view_0".equals(tag)) {
                    return new TitleActionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for product_card_view is invalid. Received: " + tag);
            }
            // SavingsGoalCardBinding2 is built for product_info_card_view. The savings goal
            // layouts in cases 92 and 93 get SavingsGoalItemBinding and IconNameItemBindingImpl,
            // which again shows that the case number, not the class name, decides the pairing.
            case 86: {
                if ("layout/product_info_card_view_0".equals(tag)) {
                    return new SavingsGoalCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for product_info_card_view is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/quick_settings_card_view_0".equals(tag)) {
                    return new ConfirmationCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for quick_settings_card_view is invalid. Received: " + tag);
            }
            case 88: {
                if ("layout/receipt_item_0".equals(tag)) {
                    return new AccountDueDateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for receipt_item is invalid. Received: " + tag);
            }
            case 89: {
                if ("layout/redeemed_vouchers_card_0".equals(tag)) {
                    return new RedeemedVouchersListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for redeemed_vouchers_card is invalid. Received: " + tag);
            }
            case 90: {
                if ("layout/rosa_bandet_card_view_0".equals(tag)) {
                    return new RosaBandetCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for rosa_bandet_card_view is invalid. Received: " + tag);
            }
            case 91: {
                if ("layout/rosa_bandet_quick_payment_layout_0".equals(tag)) {
                    return new RosaBandetBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for rosa_bandet_quick_payment_layout is invalid. Received: " + tag);
            }
            case 92: {
                if ("layout/savings_goal_card_view_0".equals(tag)) {
                    return new SavingsGoalItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for savings_goal_card_view is invalid. Received: " + tag);
            }
            case 93: {
                if ("layout/savings_goal_completed_card_view_0".equals(tag)) {
                    return new IconNameItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for savings_goal_completed_card_view is invalid. Received: " + tag);
            }
            case 94: {
                if ("layout/search_result_card_view_0".equals(tag)) {
                    return new IconValueItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_card_view is invalid. Received: " + tag);
            }
            case 95: {
                if ("layout/search_with_date_view_0".equals(tag)) {
                    return new DateRangeSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_with_date_view is invalid. Received: " + tag);
            }
            case 96: {
                if ("layout/section_account_flat_view_0".equals(tag)) {
                    return new ChevronHeaderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_account_flat_view is invalid. Received: " + tag);
            }
            // ButtonFrameBinding here and ButtonFrameBinding2 in case 98 serve the primary and
            // secondary button layouts respectively.
            case 97: {
                if ("layout/section_button_flat_view_0".equals(tag)) {
                    return new ButtonFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_button_flat_view is invalid. Received: " + tag);
            }
            case 98: {
                if ("layout/section_button_secondary_flat_view_0".equals(tag)) {
                    return new ButtonFrameBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for section_button_secondary_flat_view is invalid. Received: " + tag);
            }
            // SingleTextBinding2 belongs here. SingleTextBinding is built in case 116 and
            // SingleTextViewBindingImpl in case 106.
            case 99: {
                if ("layout/section_description_flat_view_0".equals(tag)) {
                    return new SingleTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for section_description_flat_view is invalid. Received: " + tag);
            }
            // Last id of this block, since (100 - 1) / 50 = 1. TitleCardBinding2 here pairs with
            // TitleCardBinding in case 121, each for its own layout.
            case 100: {
                if ("layout/section_events_header_card_view_0".equals(tag)) {
                    return new TitleCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for section_events_header_card_view is invalid. Received: " + tag);
            }
        }
        // As at the end of createBindingGroupOne, this is reached only for ids outside 51 to 100.
        return null;
    }

    /**
     * Handles local ids 101 to 139 with the same tag check and exception in each case. The block
     * could hold ids up to 150. Ids 140 to 150 have no case and would fall through to the final
     * null; the table assigns none of them.
     */
    private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // (101 - 1) / 50 = 2 routes this id here. SectionEventsItemCardViewBinding, and
            // SectionItemSelectionBinding in case 114, are imported from the package databinding,
            // while every other binding class comes from app.databinding.
            case 101: {
                if ("layout/section_events_item_card_view_0".equals(tag)) {
                    return new SectionEventsItemCardViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_events_item_card_view is invalid. Received: " + tag);
            }
            // Cases 102, 103 and 104 build DescriptionValueBinding, DescriptionValueBinding2 and
            // DescriptionValueBinding3, one per footer layout; here the suffix order does follow
            // the local ids.
            case 102: {
                if ("layout/section_footer_card_view_0".equals(tag)) {
                    return new DescriptionValueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_footer_card_view is invalid. Received: " + tag);
            }
            case 103: {
                if ("layout/section_footer_flat_view_0".equals(tag)) {
                    return new DescriptionValueBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for section_footer_flat_view is invalid. Received: " + tag);
            }
            case 104: {
                if ("layout/section_footer_flat_view_no_margin_0".equals(tag)) {
                    return new DescriptionValueBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for section_footer_flat_view_no_margin is invalid. Received: " + tag);
            }
            case 105: {
                if ("layout/section_header_card_view_0".equals(tag)) {
                    return new CardHeaderBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for section_header_card_view is invalid. Received: " + tag);
            }
            case 106: {
                if ("layout/section_header_flat_view_0".equals(tag)) {
                    return new SingleTextViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for section_header_flat_view is invalid. Received: " + tag);
            }
            // CheckableHeaderBinding belongs to this header layout, and CheckableMessageBinding to
            // the terms layout in case 120.
            case 107: {
                if ("layout/section_header_flat_view_with_checkbox_0".equals(tag)) {
                    return new CheckableHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_header_flat_view_with_checkbox is invalid. Received: " + tag);
            }
            // ImageViewBinding serves this layout, while select_account_divider_view in case 124
            // gets ImageOnlyBinding.
            case 108: {
                if ("layout/section_image_view_0".equals(tag)) {
                    return new ImageViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_image_view is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/section_input_flat_view_0".equals(tag)) {
                    return new LabelledInputItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_input_flat_view is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/section_item_bundle_view_0".equals(tag)) {
                    return new TransactionRowBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for section_item_bundle_view is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/section_item_card_view_0".equals(tag)) {
                    return new CardItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for section_item_card_view is invalid. Received: " + tag);
            }
            case 112: {
                if ("layout/section_item_flat_view_0".equals(tag)) {
                    return new ListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_item_flat_view is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/section_item_icon_flat_view_0".equals(tag)) {
                    return new IconTitleValueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_item_icon_flat_view is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/section_item_selection_view_0".equals(tag)) {
                    return new SectionItemSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_item_selection_view is invalid. Received: " + tag);
            }
            case 115: {
                if ("layout/section_message_card_view_0".equals(tag)) {
                    return new MessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_message_card_view is invalid. Received: " + tag);
            }
            case 116: {
                if ("layout/section_message_flat_view_0".equals(tag)) {
                    return new SingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_message_flat_view is invalid. Received: " + tag);
            }
            case 117: {
                if ("layout/section_single_row_flat_view_0".equals(tag)) {
                    return new IconHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_single_row_flat_view is invalid. Received: " + tag);
            }
            case 118: {
                if ("layout/section_swish_flat_view_0".equals(tag)) {
                    return new IconLabelInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_swish_flat_view is invalid. Received: " + tag);
            }
            case 119: {
                if ("layout/section_switch_flat_view_0".equals(tag)) {
                    return new SwitchRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for section_switch_flat_view is invalid. Received: " + tag);
            }
            case 120: {
                if ("layout/section_terms_view_0".equals(tag)) {
                    return new CheckableMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_terms_view is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/section_two_row_item_card_view_0".equals(tag)) {
                    return new TitleCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_two_row_item_card_view is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/section_two_row_item_flat_view_0".equals(tag)) {
                    return new MessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_two_row_item_flat_view is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/security_settings_sections_flat_view_0".equals(tag)) {
                    return new LockedBankLinkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for security_settings_sections_flat_view is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/select_account_divider_view_0".equals(tag)) {
                    return new ImageOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for select_account_divider_view is invalid. Received: " + tag);
            }
            case 125: {
                if ("layout/settings_sections_flat_view_0".equals(tag)) {
                    return new ActivateSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_sections_flat_view is invalid. Received: " + tag);
            }
            case 126: {
                if ("layout/slider_with_input_field_0".equals(tag)) {
                    return new LabeledSliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for slider_with_input_field is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/step_description_flat_view_0".equals(tag)) {
                    return new StepViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for step_description_flat_view is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/swish_empty_card_view_0".equals(tag)) {
                    return new ButtonCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for swish_empty_card_view is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/swish_header_card_view_0".equals(tag)) {
                    return new TitleIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for swish_header_card_view is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/swish_info_card_view_0".equals(tag)) {
                    return new InfoCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for swish_info_card_view is invalid. Received: " + tag);
            }
            // The two layouts in cases 131 and 132 get different classes, TitleMessageBindingImpl
            // and SwitchItemBinding, and each is matched only by its own tag.
            case 131: {
                if ("layout/test_settings_item_view_0".equals(tag)) {
                    return new TitleMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for test_settings_item_view is invalid. Received: " + tag);
            }
            case 132: {
                if ("layout/test_settings_switch_view_0".equals(tag)) {
                    return new SwitchItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for test_settings_switch_view is invalid. Received: " + tag);
            }
            case 133: {
                if ("layout/three_card_row_view_0".equals(tag)) {
                    return new ThreeCardsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for three_card_row_view is invalid. Received: " + tag);
            }
            // ButtonPairBinding here and ButtonPairBinding2 in case 135 serve the two button-row
            // layouts.
            case 134: {
                if ("layout/two_button_row_view_0".equals(tag)) {
                    return new ButtonPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for two_button_row_view is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/two_white_button_row_view_0".equals(tag)) {
                    return new ButtonPairBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for two_white_button_row_view is invalid. Received: " + tag);
            }
            // Cases 136 and 137 cover the bottom and top content layouts with ImageTitleBinding
            // and TitleDescriptionImageBinding.
            case 136: {
                if ("layout/view_app_news_content_bottom_0".equals(tag)) {
                    return new ImageTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_app_news_content_bottom is invalid. Received: " + tag);
            }
            case 137: {
                if ("layout/view_app_news_content_top_0".equals(tag)) {
                    return new TitleDescriptionImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_app_news_content_top is invalid. Received: " + tag);
            }
            case 138: {
                if ("layout/view_product_kdk_checkbox_0".equals(tag)) {
                    return new SelectionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_product_kdk_checkbox is invalid. Received: " + tag);
            }
            // The last assigned case. A layout added with local id 140 needs a new case in this
            // method as well as its table entry, or its views get null instead of a binding.
            case 139: {
                if ("layout/view_product_kdk_header_0".equals(tag)) {
                    return new HeaderTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_product_kdk_header is invalid. Received: " + tag);
            }
        }
        // Reached for ids 140 to 150 or any id outside this block.
        return null;
    }

    /**
     * Variant for layouts with several root views. It returns null when views is null or empty,
     * and null for a layout not in the table. For a known layout the first view must carry a tag,
     * otherwise RuntimeException is thrown. After a successful check it still returns null, so
     * this method never constructs a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length checks come first so that views[0] below is never read from a
        // missing or empty array.
        if(views == null || views.length == 0) return null;
        // Same lookup as in the single-view method: 0 marks a layout this mapper does not serve.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other elements of the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** The tag "layout/<name>_0" gives R.layout.<name> when that layout is in layoutIds, else 0. */
    @Override
    public int getLayoutId(String tag) {
        // The guards reject anything not shaped like "layout/..._0" before reflection is tried. A
        // string that passes is at least 9 characters long, because the 7-character prefix ends in
        // '/' and cannot overlap the "_0" suffix, so the substring bounds below are never
        // reversed.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
        try {
            // Index 7 is the length of "layout/", and length - 2 drops "_0", so
            // "layout/divider_view_0" yields "divider_view". The field of that name in R.layout is
            // looked up by reflection and read with a null receiver.
            int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field may exist for a layout this mapper does not serve; the table check then
            // returns 0, so only ids getDataBinder can act on are reported. Example:
            // "layout/divider_view_0" returns R.layout.divider_view, which the table maps to 48.
            return layoutIds.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException, for a name with no matching field, and IllegalAccessException
            // both fall under ReflectiveOperationException and give 0, the same result as a
            // malformed tag.
            return 0;
        }
    }

    /** The layouts declare no variables: only the id 0 ("_all") is known. */
    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0, negative ids included, yields null.
        return localId == 0 ? "_all" : null;
    }
}
