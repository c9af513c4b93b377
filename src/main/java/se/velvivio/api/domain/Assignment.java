/*
 * Holds one payment or transfer order as exchanged in JSON, with each field bound to a capitalized
 * server key through Jackson annotations. Outgoing orders come from the static factories, which
 * all call the long constructor. They differ only in which arguments they place in the account,
 * recipient and id slots, and in the order type they set. The constructor never touches the fields
 * for rate, transfer cost, currency, OCR, processing and rejected state, so those are filled only
 * when a response is deserialized or a setter is called. Accessors read and write fields directly
 * with no checks, so any field except the primitive standing-transaction flag may be null.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Assignment implements Serializable {
    /**
     * The fields from here down to TransferCost are absent from the constructor, so every instance
     * built by a factory holds null in all of them until deserialization or a setter fills them.
     */
    @JsonProperty("AmountInGivenCurrency") private Double amountInGivenCurrency;
    @JsonProperty("AmountWithoutTransferCost") private Double amountWithoutTransferCost;
    @JsonProperty("ApproximateAmount") private Double approximateAmount;
    @JsonProperty("CurrencyCode") private String currencyCode;
    @JsonProperty("FormattedRate") private String formattedRate;
    @JsonProperty("InsuranceType") private String insuranceType;
    @JsonProperty("IsOCR") private Boolean isOCR;
    @JsonProperty("IsProcessing") private Boolean isProcessing;
    @JsonProperty("IsRecipientEgiroPayee") private Boolean isRecipientEgiroPayee;
    @JsonProperty("IsRejected") private Boolean isRejected;
    @JsonProperty("IsWithinTimeForDeletion") private Boolean isWithinTimeForDeletion;
    @JsonProperty("Rate") private Double rate;
    @JsonProperty("TransferCost") private Double transferCost;

    /**
     * The fields from here on are the ones the long constructor assigns, and the factories pass
     * null for most of them.
     */
    @JsonProperty("Amount") private Double amount;
    @JsonProperty("DrawDate") private String drawDate;
    @JsonProperty("DueDate") private String dueDate;
    @JsonProperty("FromAccountId") private String fromAccountId;
    @JsonProperty("FromAccountName") private String fromAccountName;
    @JsonProperty("FromAccountNumber") private String fromAccountNumber;
    /**
     * This is a primitive, unlike the other flags, so a JSON body that omits IsStandingTransaction
     * leaves it false, never null.
     */
    @JsonProperty("IsStandingTransaction") private boolean isStandingTransaction;
    @JsonProperty("Memo") private String memo;
    @JsonProperty("EventId") private String eventId;
    @JsonProperty("RecipientId") private String recipientId;
    @JsonProperty("RecipientName") private String recipientName;
    @JsonProperty("RecipientAccountNumber") private String recipientAccountNumber;
    /**
     * Every factory leaves this null, so only deserialization or setRecipientType gives it a
     * value.
     */
    @JsonProperty("RecipientType") private RecipientType recipientType;
    @JsonProperty("Reference") private String reference;
    @JsonProperty("ReferenceType") private ReferenceType referenceType;
    @JsonProperty("RegistrationId") private String registrationId;
    /**
     * Each factory fixes this to Payment or Transfer except createEvent, which takes it from the
     * caller; unknown names in JSON become NotDefined when Jackson's default-enum reading is
     * enabled.
     */
    @JsonProperty("Type") private AssignmentType type;
    @JsonProperty("RejectedIsViewed") private Boolean isRejectedViewed;
    @JsonProperty("RejectedReason") private String rejectedReason;
    /**
     * The Egiro keys are held under melmeVik names.
     */
    @JsonProperty("EgiroUniqueId") private String melmeVikId;
    @JsonProperty("EgiroHasLink") private Boolean melmeVikHasLink;
    /**
     * The JSON key is spelled IsUpdateable while the field and accessors use isUpdatable, so a
     * rename on either side must keep the annotation value as it is.
     */
    @JsonProperty("IsUpdateable") private Boolean isUpdatable;

    /**
     * Lets Jackson create an empty instance and then fill the annotated fields; until then every
     * reference field is null and the standing flag is false.
     */
    public Assignment() {}

    /**
     * Takes the order fields in a fixed positional order that every factory below relies on. Most
     * neighbours share a type (String or Boolean), so swapping two of them still compiles, and any
     * change here must be mirrored in each factory call.
     */
    public Assignment(Double amount, String drawDate, String dueDate, String fromAccountId,
            String fromAccountName, String fromAccountNumber, boolean isStandingTransaction,
            String memo, String eventId, String recipientId, String recipientName,
            String recipientAccountNumber, RecipientType recipientType, String reference,
            ReferenceType referenceType, String registrationId, AssignmentType type,
            Boolean isRejectedViewed, String rejectedReason, String melmeVikId,
            Boolean melmeVikHasLink, String unused1, Boolean isUpdatable, String unused2) {
        this.amount = amount;
        this.drawDate = drawDate;
        this.dueDate = dueDate;
        this.fromAccountId = fromAccountId;
        this.fromAccountName = fromAccountName;
        this.fromAccountNumber = fromAccountNumber;
        this.isStandingTransaction = isStandingTransaction;
        this.memo = memo;
        this.eventId = eventId;
        this.recipientId = recipientId;
        this.recipientName = recipientName;
        this.recipientAccountNumber = recipientAccountNumber;
        this.recipientType = recipientType;
        this.reference = reference;
        this.referenceType = referenceType;
        this.registrationId = registrationId;
        this.type = type;
        this.isRejectedViewed = isRejectedViewed;
        this.rejectedReason = rejectedReason;
        this.melmeVikId = melmeVikId;
        this.melmeVikHasLink = melmeVikHasLink;
        this.isUpdatable = isUpdatable;
    }

    /**
     * Builds an order of the caller's chosen type. accountId becomes the from-account, phone the
     * recipient id, ticket the recipient name and provider the recipient account number. The
     * primitive amount is boxed, so the stored amount is never null. Like the other factories, it
     * marks the order updatable with melmeVikHasLink false, and it leaves drawDate, registrationId
     * and recipientType null.
     */
    public static Assignment createEvent(String eventId, String accountId, String phone,
            String ticket, String provider, double amount, String dueDate, String memo,
            String reference, ReferenceType referenceType, AssignmentType paymentType,
            boolean isStandingTransaction) {
        return new Assignment(Double.valueOf(amount), null, dueDate, accountId, null, null,
                isStandingTransaction, memo, eventId, phone, ticket, provider, null, reference,
                referenceType, null, paymentType, null, null, null, Boolean.FALSE, null, Boolean.TRUE, null);
    }

    /**
     * Builds a non-standing Transfer that draws from depotId and credits accountId. For example,
     * amount 500.0 from depot D1 to account A1 gives fromAccountId D1 and recipientId A1.
     * Reference, reference type and registration id stay null.
     */
    public static Assignment createFundDepotTransferDeposit(String accountId, String depotId, String dueDate, double amount,
            String memo) {
        return new Assignment(Double.valueOf(amount), null, dueDate, depotId, null, null, false,
                memo, null, accountId, null, null, null, null, null, null, AssignmentType.Transfer,
                null, null, null, Boolean.FALSE, null, Boolean.TRUE, depotId);
    }

    /**
     * Mirrors the deposit factory with the direction reversed: accountId is the source and depotId
     * the recipient id, so swapping the two arguments at a call site silently reverses the money
     * flow.
     */
    public static Assignment createFundDepotTransferWithdraw(String accountId, String depotId, String dueDate, double amount,
            String memo) {
        return new Assignment(Double.valueOf(amount), null, dueDate, accountId, null, null, false,
                memo, null, depotId, null, null, null, null, null, null, AssignmentType.Transfer,
                null, null, null, Boolean.FALSE, null, Boolean.TRUE, depotId);
    }

    /**
     * Takes the amount as a Double and passes it through as given, so unlike the other factories a
     * null amount stays null. paymentId is stored as registrationId and phone as recipientId, and
     * the order is always a non-standing Payment.
     */
    public static Assignment createPayment(String paymentId, String accountId,
            String phone, Double amount, String dueDate, String memo,
            String reference, ReferenceType referenceType) {
        return new Assignment(amount, null, dueDate, accountId, null, null, false, memo, null, phone,
                null,null, null, reference,referenceType, paymentId, AssignmentType.Payment, null,
                null, null, Boolean.FALSE, null, Boolean.TRUE, null);
    }

    /**
     * Stores assignmentId as registrationId, toAccountId as recipientId and toAccountNumber as
     * recipientAccountNumber. The reference is kept but referenceType is left null, and the
     * standing flag comes from the caller.
     */
    public static Assignment createTransfer(String assignmentId, String accountId, String toAccountId,
            double amount, String dueDate, String memo, String reference,
            boolean isStandingtransaction, String toAccountNumber) {
        return new Assignment(Double.valueOf(amount), null, dueDate, accountId, null, null,
                isStandingtransaction, memo, null, toAccountId, null, toAccountNumber, null,
                reference, null, assignmentId,
                AssignmentType.Transfer, null, null, null, Boolean.FALSE, null,
                Boolean.TRUE, null);
    }

    /**
     * Null only when createPayment received null or a deserialized body had no Amount key.
     */
    public Double getAmount() {
        return amount;
    }

    public Double getAmountInGivenCurrency() {
        return amountInGivenCurrency;
    }

    public Double getAmountWithoutTransferCost() {
        return amountWithoutTransferCost;
    }

    public Double getApproximateAmount() {
        return approximateAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDrawDate() {
        return drawDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Boolean getMelmeVikHasLink() {
        return melmeVikHasLink;
    }

    public String getMelmeVikId() {
        return melmeVikId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getFormattedRate() {
        return formattedRate;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getFromAccountName() {
        return fromAccountName;
    }

    public String getFromAccountNumber() {
        return fromAccountNumber;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public Boolean getIsOCR() {
        return isOCR;
    }

    public Boolean getIsProcessing() {
        return isProcessing;
    }

    public Boolean getIsRejected() {
        return isRejected;
    }

    public Boolean getIsUpdatable() {
        return isUpdatable;
    }

    public Boolean getIsWithinTimeForDeletion() {
        return isWithinTimeForDeletion;
    }

    public String getMemo() {
        return memo;
    }

    public Double getRate() {
        return rate;
    }

    public String getRecipientAccountNumber() {
        return recipientAccountNumber;
    }

    /**
     * Reads the isRecipientEgiroPayee field filled from IsRecipientEgiroPayee, although the
     * accessor name drops the Is prefix.
     */
    public Boolean getRecipientEgiroPayee() {
        return isRecipientEgiroPayee;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public RecipientType getRecipientType() {
        return recipientType;
    }

    public String getReference() {
        return reference;
    }

    public ReferenceType getReferenceType() {
        return referenceType;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    /**
     * Reads the same field as isRejectedViewed(), so both return the identical value.
     */
    public Boolean getRejectedViewed() {
        return isRejectedViewed;
    }

    public Double getTransferCost() {
        return transferCost;
    }

    public AssignmentType getType() {
        return type;
    }

    public Boolean isRejectedViewed() {
        return isRejectedViewed;
    }

    /**
     * Returns the primitive flag, so unlike the Boolean accessors it can never yield null.
     */
    public boolean isStandingTransaction() {
        return isStandingTransaction;
    }

    /**
     * Returns the same field as getIsUpdatable().
     */
    public Boolean isUpdatable() {
        return isUpdatable;
    }

    public void setAmount(final Double amount) {
        this.amount = amount;
    }

    public void setAmountInGivenCurrency(final Double amountInGivenCurrency) {
        this.amountInGivenCurrency = amountInGivenCurrency;
    }

    public void setAmountWithoutTransferCost(final Double amountWithoutTransferCost) {
        this.amountWithoutTransferCost = amountWithoutTransferCost;
    }

    public void setApproximateAmount(final Double approximateAmount) {
        this.approximateAmount = approximateAmount;
    }

    public void setCurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDrawDate(final String drawDate) {
        this.drawDate = drawDate;
    }

    public void setDueDate(final String dueDate) {
        this.dueDate = dueDate;
    }

    public void setMelmeVikHasLink(final Boolean melmeVikHasLink) {
        this.melmeVikHasLink = melmeVikHasLink;
    }

    public void setMelmeVikId(final String melmeVikId) {
        this.melmeVikId = melmeVikId;
    }

    public void setEventId(final String eventId) {
        this.eventId = eventId;
    }

    public void setFormattedRate(final String formattedRate) {
        this.formattedRate = formattedRate;
    }

    public void setFromAccountId(final String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public void setFromAccountName(final String fromAccountName) {
        this.fromAccountName = fromAccountName;
    }

    public void setFromAccountNumber(final String fromAccountNumber) {
        this.fromAccountNumber = fromAccountNumber;
    }

    public void setInsuranceType(final String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public void setIsOCR(final Boolean isOCR) {
        this.isOCR = isOCR;
    }

    public void setIsProcessing(final Boolean isProcessing) {
        this.isProcessing = isProcessing;
    }

    public void setIsRejected(final Boolean isRejected) {
        this.isRejected = isRejected;
    }

    /**
     * This setter and setRejectedViewed write the same field, so whichever runs last wins.
     */
    public void setIsRejectedViewed(final Boolean isRejectedViewed) {
        this.isRejectedViewed = isRejectedViewed;
    }

    public void setIsStandingTransaction(final boolean isStandingTransaction) {
        this.isStandingTransaction = isStandingTransaction;
    }

    public void setIsUpdatable(final Boolean isUpdatable) {
        this.isUpdatable = isUpdatable;
    }

    public void setIsWithinTimeForDeletion(final Boolean isWithinTimeForDeletion) {
        this.isWithinTimeForDeletion = isWithinTimeForDeletion;
    }

    public void setMemo(final String memo) {
        this.memo = memo;
    }

    public void setRate(final Double rate) {
        this.rate = rate;
    }

    public void setRecipientAccountNumber(final String recipientAccountNumber) {
        this.recipientAccountNumber = recipientAccountNumber;
    }

    public void setRecipientEgiroPayee(final Boolean isRecipientEgiroPayee) {
        this.isRecipientEgiroPayee = isRecipientEgiroPayee;
    }

    public void setRecipientId(final String recipientId) {
        this.recipientId = recipientId;
    }

    public void setRecipientName(final String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientType(final RecipientType recipientType) {
        this.recipientType = recipientType;
    }

    public void setReference(final String reference) {
        this.reference = reference;
    }

    public void setReferenceType(final ReferenceType referenceType) {
        this.referenceType = referenceType;
    }

    public void setRegistrationId(final String registrationId) {
        this.registrationId = registrationId;
    }

    public void setRejectedReason(final String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setRejectedViewed(final Boolean isRejectedViewed) {
        this.isRejectedViewed = isRejectedViewed;
    }

    public void setTransferCost(final Double transferCost) {
        this.transferCost = transferCost;
    }

    public void setType(final AssignmentType type) {
        this.type = type;
    }
}
