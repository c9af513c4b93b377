package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Defines the main income choice for the user.
 */
public class KDKMainIncomeChoice {

	/**
	 * Jackson fills these fields through the no-argument constructor. The two-argument constructor
	 * sets them directly, and there are no setters.
	 */
	@JsonProperty("IncomeCode")
	private String incomeCode;

	@JsonProperty("Income")
	private String income;

	/**
	 * Initializes a new instance of the <b>KDKMainIncomeChoice</b> class.
	 */
	public KDKMainIncomeChoice() {
	}

	/**
	 * Gets the income
	 * @return income
	 */
	public String getIncome() {
		return income;
	}

	/**
	 * Gets the income code
	 * @return incomeCode
	 */
	public String getIncomeCode() {
		return incomeCode;
	}

	/**
	 * Initializes a new instance of the <b>KDKMainIncomeChoice</b> class.
	 * @param incomeCode The income code
	 * @param income The income
	 */
	public KDKMainIncomeChoice(String incomeCode, String income) {
		this.incomeCode = incomeCode;
		this.income = income;
	}

}
