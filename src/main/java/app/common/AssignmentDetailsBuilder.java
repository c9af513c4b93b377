/*
 * Builds the ordered label and value rows that describe one payment or transfer assignment in a
 * sectioned list, with labels in Swedish. buildDetailItems resolves the sending account through
 * the repository's account store: first among regular accounts, then among fund depots, and
 * finally from the name and number stored on the assignment. It resolves the recipient name the
 * same way, then appends amount, date, reference, memo, rejection reason and type rows.
 * International payments get extra rows for rate, cost and total. getTypeLabel supplies the text
 * of the Typ row.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

import app.service.BankRepository;

import se.velvivio.api.domain.AccountNumber;
import se.velvivio.api.domain.Accounts;
import se.velvivio.api.domain.Assignment;
import se.velvivio.api.domain.AssignmentType;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.InternationalPaymentAssignment;
import se.velvivio.api.domain.Recipient;
import se.velvivio.api.domain.ReferenceType;
import se.velvivio.ui.widget.SectionedListAdapter;

public class AssignmentDetailsBuilder {
    public static List<SectionedListAdapter.ListItem> buildDetailItems(
            Accounts accounts, List<Recipient> recipients, FundDepotList fundDepots,
            Assignment assignment, BankRepository bankRepo) {
        List<SectionedListAdapter.ListItem> items = new ArrayList<>();
        // findAccount searches regular accounts only, so fund depots need the second lookup below.
        AccountNumber fromAcct = bankRepo.getAccountStore().findAccount(accounts,
                assignment.getFromAccountId());
        if (fromAcct != null) {
            items.add(new SectionedListAdapter.ListItem("Från", fromAcct.getName() + "\n" + fromAcct.getAccountNumber()));
        } else {
            // Search fund depots
            fromAcct = bankRepo.getAccountStore().findAccountOrDepot(accounts, fundDepots, assignment.getFromAccountId());
            // A depot lookup result is used only when it really is a fund depot; any other match
            // falls through to the name and number stored on the assignment.
            if (fromAcct != null && fromAcct.isFundDepot()) {
                items.add(new SectionedListAdapter.ListItem("Från", fromAcct.getName() + "\n" + fromAcct.getAccountNumber()));
            } else if (assignment.getFromAccountName().equals(assignment.getFromAccountNumber())){
                items.add(new SectionedListAdapter.ListItem("Från", assignment.getFromAccountName()));
            } else {
                items.add(new SectionedListAdapter.ListItem("Från", assignment.getFromAccountName() + "\n" + assignment.getFromAccountNumber()));
            }
        }

        // Get Recipient details
        String recipientName = assignment.getRecipientName();
        // The number taken from the assignment is kept unless the recipient id resolves to one of
        // the user's own accounts or depots.
        String recipientNumber = assignment.getRecipientAccountNumber();
        if (recipientName == null || "".equals(recipientName)) {
            // Saved recipients are checked first; only when none matches is the id treated as an
            // account or depot id.
            Recipient toRec = bankRepo.getRecipientStore().findRecipient(recipients, assignment.getRecipientId());
            if (toRec != null) {
                recipientName = toRec.getName();
            } else {
                // It's an account id?
                AccountNumber toAcct = bankRepo.getAccountStore().findAccountOrDepot(accounts, fundDepots, assignment.getRecipientId());
                if (toAcct != null) {
                    recipientName = toAcct.getName();
                    recipientNumber = toAcct.getAccountNumber();
                } else {
                    // With no match the row becomes a newline followed by the stored number.
                    recipientName = "";
                }
            }
        }

        items.add(new SectionedListAdapter.ListItem("Till", recipientName + "\n" + recipientNumber));
        if (assignment.getType()!=AssignmentType.InternationalPayment) {
            items.add(new SectionedListAdapter.ListItem("Belopp", assignment.getAmount()));
        } else {
            // The amount is formatted with the Swedish currency formatter and its "kr" is then
            // replaced by the currency code, so a value ending in "kr" ends in "EUR" instead.
            InternationalPaymentAssignment assignmentInternational = new InternationalPaymentAssignment(assignment);
            String amountSEK = CurrencyFormat.formatSwedishCurrency(assignmentInternational.getAmountInGivenCurrency());
            amountSEK = amountSEK.replace("kr", assignmentInternational.getCurrencyCode());
            items.add(new SectionedListAdapter.ListItem("Belopp", amountSEK));
        }

        // The draw date is preferred, and the due date is used only when there is no draw date.
        String dateStr = assignment.getDrawDate() != null ? assignment.getDrawDate() : assignment.getDueDate();
        if (assignment.isStandingTransaction()) {
            items.add(new SectionedListAdapter.ListItem("Nästa dragning", dateStr));
        } else {
            items.add(new SectionedListAdapter.ListItem("Datum", dateStr));
        }

        // Every reference type except Ocr keeps the default label "Meddelande".
        String refType = "Meddelande";
        if (assignment.getReferenceType() != null) {
            switch (assignment.getReferenceType()) {
                case Ocr:
                    refType = "OCR";
                    break;
                default:
                    break;
            }
        }

        // A null or empty reference adds no row; the same holds for memo and rejection reason
        // below.
        if (assignment.getReference() != null && assignment.getReference().length() != 0) {
            items.add(new SectionedListAdapter.ListItem(refType, assignment.getReference()));
        }

        if (assignment.getMemo() != null && assignment.getMemo().length() != 0) {
            items.add(new SectionedListAdapter.ListItem("Kontoutdrag", assignment.getMemo()));
        }

        if (assignment.getRejectedReason() != null && !assignment.getRejectedReason().equals("")) {
            items.add(new SectionedListAdapter.ListItem("Orsak", assignment.getRejectedReason()));
        }

        // The label is computed here, but the Period row is added first, so for standing
        // transactions Period comes before Typ.
        String typeStr = getTypeLabel(assignment);

        if (assignment.isStandingTransaction()) {
            items.add(new SectionedListAdapter.ListItem("Period", "Månadsvis"));
        }

        items.add(new SectionedListAdapter.ListItem("Typ", typeStr));
        // Approximate kronor, rate and transfer cost come from a wrapper around the same
        // assignment, while Totalt is the assignment's own amount.
        if(assignment.getType()==AssignmentType.InternationalPayment){
            InternationalPaymentAssignment assignmentInternational = new InternationalPaymentAssignment(assignment);
            items.add(new SectionedListAdapter.ListItem("Ungefärligt belopp i svenska kronor", assignmentInternational.getAmountWithoutTransferCost()));
            items.add(new SectionedListAdapter.ListItem("Kurs", assignmentInternational.getFormatedRate()));
            items.add(new SectionedListAdapter.ListItem("Transaktionspris", assignmentInternational.getTransferCost()));
            items.add(new SectionedListAdapter.ListItem("Totalt", assignment.getAmount()));
            // The Status row appears only while the payment is still being processed.
            if(assignment.getIsProcessing()){
                items.add(new SectionedListAdapter.ListItem("Status", "Under behandling"));
            }
        }

        return items;
    }

    /**
     * Returns an empty string for any type not named in the switch; a Transfer becomes "Stående
     * överföring" when it is a standing transaction.
     */
    public static String getTypeLabel(Assignment transaction){
        AssignmentType type = transaction.getType();
        String typeStr = "";
        switch (type) {
            case Autogiro:
                typeStr = "Autogiro";
                break;
            case Egiro:
                typeStr = "E-faktura";
                break;
            case InternationalPayment:
                typeStr = "Utlandsbetalning";
                break;
            case Payment:
                typeStr = "Betalning";
                break;
            case Transfer:
                typeStr = "Överföring";
                if (transaction.isStandingTransaction()) {
                    typeStr = "Stående överföring";
                }
                break;
        }
        return typeStr;
    }
}
