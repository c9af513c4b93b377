/*
 * Models one fund depot as read from JSON, with money figures, owner and lock flags, the held
 * funds, and nested interest and monthly-savings objects. It implements AccountNumber by mapping
 * that interface onto its own fields: the depot number serves as the account number, the
 * disposable amount as the available amount, the client id as the id and the depot name as the
 * name. It always reports itself as a fund depot and never as a recipient.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FundDepot implements AccountNumber {
	@JsonProperty("Balance")
	private double				balance;

	/**
	 * Bound to the JSON key InternetClientId; this is the value getId() returns through
	 * AccountNumber.
	 */
	@JsonProperty("InternetClientId")
	private String				clientId;

	@JsonProperty("DepotName")
	private String				depotName;

	@JsonProperty("DepotNumber")
	private String				depotNumber;

	@JsonProperty("Disposable")
	private double				disposable;

	@JsonProperty("FundHoldings")
	private List<FundHolding>	fundHoldings;

	@JsonProperty("Interests")
	private Interests			interests;

	@JsonProperty("InvestedAmount")
	private double				investedAmount;

	@JsonProperty("InvestmentAccountType")
	private InvestmentAccountType	investmentAccountType;

	@JsonProperty("IsLocked")
	private boolean				isLocked;

	@JsonProperty("MonthlySavings")
	private MonthlySavings		monthlySavings;

	@JsonProperty("OwnerCustomerId")
	private String				ownerCustomerId;

	@JsonProperty("OwnerIsMinor")
	private boolean				ownerIsMinor;

	@JsonProperty("Reserved")
	private double				reserved;

	@JsonProperty("TotalDepotValue")
	private double				totalDepotValue;

	public double getBalance() {
		return balance;
	}

	public String getClientId() {
		return clientId;
	}

	public String getDepotName() {
		return depotName;
	}

	public String getDepotNumber() {
		return depotNumber;
	}

	public double getDisposable() {
		return disposable;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this depot's holdings; the
	 * value is null when the JSON had no FundHoldings.
	 */
	public List<FundHolding> getFundHoldings() {
		return fundHoldings;
	}

	public Interests getInterests() {
		return interests;
	}

	public double getInvestedAmount() {
		return investedAmount;
	}

	public InvestmentAccountType getInvestmentAccountType() {
		return investmentAccountType;
	}

	public MonthlySavings getMonthlySavings() {
		return monthlySavings;
	}

	public double getReserved() {
		return reserved;
	}

	/**
	 * Returns the depot's total value minus its balance; for example, a total of 10000 with a
	 * balance of 1500 gives 8500. getTotalValue below returns the unreduced total.
	 */
	public double getTotalDepotValue() {
		return totalDepotValue - balance;
	}

	/**
	 * Returns the raw TotalDepotValue as received, with no subtraction.
	 */
	public double getTotalValue() {
		return totalDepotValue;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public boolean isOwnerIsMinor() {
		return ownerIsMinor;
	}

	public void setBalance(final double balance) {
		this.balance = balance;
	}

	public void setClientId(final String clientId) {
		this.clientId = clientId;
	}

	public void setDepotName(final String depotName) {
		this.depotName = depotName;
	}

	public void setDepotNumber(final String depotNumber) {
		this.depotNumber = depotNumber;
	}

	public void setDisposable(final double disposable) {
		this.disposable = disposable;
	}

	public void setFundHoldings(final List<FundHolding> fundHoldings) {
		this.fundHoldings = fundHoldings;
	}

	public void setInterests(final Interests interests) {
		this.interests = interests;
	}

	public void setInvestedAmount(final double investedAmount) {
		this.investedAmount = investedAmount;
	}

	public void setInvestmentAccountType(final InvestmentAccountType investmentAccountType) {
		this.investmentAccountType = investmentAccountType;
	}

	public void setIsLocked(final boolean isLocked) {
		this.isLocked = isLocked;
	}

	public void setMonthlySavings(final MonthlySavings monthlySavings) {
		this.monthlySavings = monthlySavings;
	}

	public void setOwnerIsMinor(final boolean ownerIsMinor) {
		this.ownerIsMinor = ownerIsMinor;
	}

	public void setReserved(final double reserved) {
		this.reserved = reserved;
	}

	public void setTotalDepotValue(final double totalDepotValue) {
		this.totalDepotValue = totalDepotValue;
	}

    @Override
    public String getAccountNumber() {
        return depotNumber;
    }

    /**
     * Reports disposable as the amount available, not balance and not reserved.
     */
    @Override
    public double getAvailableAmount() {
        return disposable;
    }

    @Override
    public String getId() {
        return clientId;
    }

    @Override
    public String getName() {
        return depotName;
    }

    /**
     * These answers are fixed whatever the data: a fund depot is never a recipient and is always a
     * fund depot.
     */
    @Override
    public boolean isRecipient() {
        return false;
    }

    @Override
    public boolean isFundDepot() {
        return true;
    }

}
