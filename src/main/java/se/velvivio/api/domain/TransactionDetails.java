/*
 * Holds the details of one transaction as Jackson maps them from PascalCase JSON keys: merchant,
 * recipient and reference data, an e-invoice flag and id, fields prefixed swish, and currency
 * exchange figures. No constructor is declared, so an instance starts empty and is filled through
 * the annotated fields or the setters. Every field except hasCurrencyExchangeFee is a reference
 * type and stays null when its key is absent. equals and hashCode cover the same 24 fields, so two
 * instances are equal exactly when every field matches.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

public class TransactionDetails
	implements Serializable {
	
	/**
	 * Dates and most amounts are kept as the raw strings received; nothing in this class parses or
	 * validates them.
	 */
	@JsonProperty("SourceSystemDate")
	private String sourceSystemDate;
	@JsonProperty("TrnAmount")
	private String trnAmount;
	@JsonProperty("CurrencyCode")
	private String currencyCode;
	@JsonProperty("FormatedRate")
	private String formatedRate;
	/**
	 * Rate and swishAmount are the only numeric fields, and they are boxed so that an absent value
	 * stays null rather than 0.0.
	 */
	@JsonProperty("Rate")
	private Double rate;
	@JsonProperty("MerchantCity")
	private String merchantCity;
	@JsonProperty("MerchantName")
	private String merchantName;
	@JsonProperty("RecipientLand")
	private String recipientLand;
	@JsonProperty("RecipientName")
	private String recipientName;
	@JsonProperty("RecipientAccountNumber")
	private String recipientAccountNumber;
	@JsonProperty("RecipientType")
	private RecipientType recipientType;
	@JsonProperty("Reference")
	private String reference;
	@JsonProperty("ReferenceType")
	private ReferenceType referenceType;
	@JsonProperty("BankName")
	private String bankName;
	/**
	 * Boxed, so this flag has three states (true, false, null), unlike hasCurrencyExchangeFee
	 * below.
	 */
	@JsonProperty("HasEgiroInvoice")
	private Boolean hasEgiroInvoice;
	@JsonProperty("EgiroUniqueId")
	private String egiroUniqueId;
	@JsonProperty("SwishReferenceId")
	private String swishReferenceId;
	@JsonProperty("SwishAmount")
	private Double swishAmount;
	@JsonProperty("SwishRecipientDescription")
	private String swishRecipientDescription;
	@JsonProperty("SwishSenderDescription")
	private String swishSenderDescription;
	@JsonProperty("SwishMessage")
	private String swishMessage;
	@JsonProperty("SwishTime")
	private String swishTime;
	/**
	 * Primitive, so it defaults to false and can never be null; equals tests it before any other
	 * field.
	 */
	@JsonProperty("HasCurrencyExchangeFee")
	private boolean hasCurrencyExchangeFee;
	@JsonProperty("CurrencyExchangeFee")
	private String currencyExchangeFee;

	/**
	 * Value equality over all 24 fields. The instanceof check rejects null, because null
	 * instanceof anything is false, and it also accepts subclasses. The condition is a negated
	 * chain of mismatches, so the first differing field short-circuits the result to false.
	 */
	@Override public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TransactionDetails)) {
			return false;
		}
		final TransactionDetails that = (TransactionDetails) o;
		// Objects.equals treats two nulls as equal, and for the Double fields it uses
		// Double.equals, so NaN equals NaN while 0.0 and -0.0 differ. recipientType and
		// referenceType are compared by reference with !=, not with Objects.equals.
		return !(hasCurrencyExchangeFee != that.hasCurrencyExchangeFee
			|| !Objects.equals(sourceSystemDate, that.sourceSystemDate)
			|| !Objects.equals(trnAmount, that.trnAmount) || !Objects.equals(currencyCode, that.currencyCode)
			|| !Objects.equals(formatedRate, that.formatedRate) || !Objects.equals(rate, that.rate)
			|| !Objects.equals(merchantCity, that.merchantCity) || !Objects.equals(merchantName, that.merchantName)
			|| !Objects.equals(recipientLand, that.recipientLand) || !Objects.equals(recipientName, that.recipientName)
			|| !Objects.equals(recipientAccountNumber, that.recipientAccountNumber)
			|| recipientType != that.recipientType || !Objects.equals(reference, that.reference)
			|| referenceType != that.referenceType || !Objects.equals(bankName, that.bankName)
			|| !Objects.equals(hasEgiroInvoice, that.hasEgiroInvoice)
			|| !Objects.equals(egiroUniqueId, that.egiroUniqueId)
			|| !Objects.equals(swishReferenceId, that.swishReferenceId)
			|| !Objects.equals(swishAmount, that.swishAmount)
			|| !Objects.equals(swishRecipientDescription, that.swishRecipientDescription)
			|| !Objects.equals(swishSenderDescription, that.swishSenderDescription)
			|| !Objects.equals(swishMessage, that.swishMessage) || !Objects.equals(swishTime, that.swishTime)
			|| !Objects.equals(currencyExchangeFee, that.currencyExchangeFee));
	}

	public String getBankName() {
		return bankName;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getCurrencyExchangeFee() {
		return currencyExchangeFee;
	}

	public String getEgiroUniqueId() {
		return egiroUniqueId;
	}

	public String getFormatedRate() {
		return formatedRate;
	}

	/**
	 * Returns the boxed flag, so a caller that uses it directly in a condition must handle null to
	 * avoid an unboxing NullPointerException.
	 */
	public Boolean getHasEgiroInvoice() {
		return hasEgiroInvoice;
	}

	public String getMerchantCity() {
		return merchantCity;
	}

	public String getMerchantName() {
		return merchantName;
	}

	/**
	 * Null when no Rate key was read or setRate(null) was called; auto-unboxing it in that state
	 * throws NullPointerException.
	 */
	public Double getRate() {
		return rate;
	}

	public String getRecipientAccountNumber() {
		return recipientAccountNumber;
	}

	public String getRecipientLand() {
		return recipientLand;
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

	public String getSourceSystemDate() {
		return sourceSystemDate;
	}

	public Double getSwishAmount() {
		return swishAmount;
	}

	public String getSwishMessage() {
		return swishMessage;
	}

	public String getSwishRecipientDescription() {
		return swishRecipientDescription;
	}

	public String getSwishReferenceId() {
		return swishReferenceId;
	}

	public String getSwishSenderDescription() {
		return swishSenderDescription;
	}

	public String getSwishTime() {
		return swishTime;
	}

	public String getTrnAmount() {
		return trnAmount;
	}

	/**
	 * Hashes the same 24 fields that equals compares, so equal objects always get equal hash
	 * codes. Objects.hash boxes hasCurrencyExchangeFee, puts every value in an array and hashes a
	 * null field as 0. A field added to one of the two methods must be added to the other.
	 */
	@Override public int hashCode() {
		return Objects.hash(sourceSystemDate, trnAmount, currencyCode, formatedRate, rate, merchantCity, merchantName,
			recipientLand, recipientName, recipientAccountNumber, recipientType, reference, referenceType, bankName,
			hasEgiroInvoice, egiroUniqueId, swishReferenceId, swishAmount, swishRecipientDescription,
			swishSenderDescription, swishMessage, swishTime, hasCurrencyExchangeFee, currencyExchangeFee);
	}

	/**
	 * The is-prefixed getter follows bean naming for the primitive boolean; the JSON key still
	 * comes from the annotation on the field.
	 */
	public boolean isHasCurrencyExchangeFee() {
		return hasCurrencyExchangeFee;
	}

	public void setBankName(final String bankName) {
		this.bankName = bankName;
	}

	public void setCurrencyCode(final String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setCurrencyExchangeFee(final String currencyExchangeFee) {
		this.currencyExchangeFee = currencyExchangeFee;
	}

	public void setEgiroUniqueId(final String egiroUniqueId) {
		this.egiroUniqueId = egiroUniqueId;
	}

	public void setFormatedRate(final String formatedRate) {
		this.formatedRate = formatedRate;
	}

	/**
	 * Changing any field after the object has been put in a HashSet or used as a HashMap key
	 * changes its hash code and strands the entry; the same holds for every setter here.
	 */
	public void setHasCurrencyExchangeFee(final boolean hasCurrencyExchangeFee) {
		this.hasCurrencyExchangeFee = hasCurrencyExchangeFee;
	}

	public void setHasEgiroInvoice(final Boolean hasEgiroInvoice) {
		this.hasEgiroInvoice = hasEgiroInvoice;
	}

	public void setMerchantCity(final String merchantCity) {
		this.merchantCity = merchantCity;
	}

	public void setMerchantName(final String merchantName) {
		this.merchantName = merchantName;
	}

	public void setRate(final Double rate) {
		this.rate = rate;
	}

	public void setRecipientAccountNumber(final String recipientAccountNumber) {
		this.recipientAccountNumber = recipientAccountNumber;
	}

	public void setRecipientLand(final String recipientLand) {
		this.recipientLand = recipientLand;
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

	public void setSourceSystemDate(final String sourceSystemDate) {
		this.sourceSystemDate = sourceSystemDate;
	}

	public void setSwishAmount(final Double swishAmount) {
		this.swishAmount = swishAmount;
	}

	public void setSwishMessage(final String swishMessage) {
		this.swishMessage = swishMessage;
	}

	public void setSwishRecipientDescription(final String swishRecipientDescription) {
		this.swishRecipientDescription = swishRecipientDescription;
	}

	public void setSwishReferenceId(final String swishReferenceId) {
		this.swishReferenceId = swishReferenceId;
	}

	public void setSwishSenderDescription(final String swishSenderDescription) {
		this.swishSenderDescription = swishSenderDescription;
	}

	public void setSwishTime(final String swishTime) {
		this.swishTime = swishTime;
	}

	public void setTrnAmount(final String trnAmount) {
		this.trnAmount = trnAmount;
	}
}
