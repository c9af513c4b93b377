package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Contains a list of all customers loans with information about each loan. Also
 * a total debt number.
 */
public class LoanList {

	/**
	 * Not final, because setLoans can replace the list. The total debt is fixed once constructed.
	 */
	private List<CustomerLoan> loans;
	private final Double totalDebt;

	/**
	 * Creates a new loan list.
	 *
	 * @param loans List of CustomerLoan.
	 * @param totalDebt Loan total debt.
	 */
	@JsonCreator
	public LoanList(@JsonProperty("Loans") List<CustomerLoan> loans, @JsonProperty("TotalDebt") Double totalDebt) {
		this.loans = loans;
		this.totalDebt = totalDebt;
	}

	/**
	 * Get the list of CustomerLoan.
	 *
	 * @return a list of CustomerLoan.
	 */
	public List<CustomerLoan> getLoans() {
		// Returns the stored list as passed in, with no copy made.
		return loans;
	}

	/**
	 * Get the loan total debt.
	 *
	 * @return loan total debt.
	 */
	public double getTotalDebt() {
		// Unboxes the stored Double, so this throws NullPointerException when the JSON had no
		// TotalDebt or had it as null.
		return this.totalDebt;
	}

	/**
	 * Set the loan list.
	 *
	 * @param loans List of CustomerLoan.
	 */
	public void setLoans(List<CustomerLoan> loans) {
		this.loans = loans;
	}

}
