package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model class for a customers mortgage account.
 */
public class Mortgage {

	@JsonProperty("Deeds")
	private String deeds;

	/**
	 * Each entry is a string-to-string map whose keys come straight from the JSON. No fixed set of
	 * keys is enforced here.
	 */
	@JsonProperty("MortgageDetails")
	private ArrayList<HashMap<String, String>> mortgageDetails;

	@JsonProperty("MortgageNumber")
	private String mortgageNumber;

	/**
	 * Held as a String, unlike the numeric totalDebt in MortgageList, so no arithmetic is possible
	 * without parsing.
	 */
	@JsonProperty("PresentDebt")
	private String presentDebt;

	/**
	 * Gets the deeds for the mortgage.
	 *
	 * @return Deeds.
	 */
	public String getDeeds() {
		return deeds;
	}

	/**
	 * Gets the details of this mortgage.
	 *
	 * @return ArrayList with HashMaps containing the details.
	 */
	public ArrayList<HashMap<String, String>> getMortgageDetails() {
		return mortgageDetails;
	}

	/**
	 * Gets the mortgage number.
	 *
	 * @return Mortgage number.
	 */
	public String getMortgageNumber() {
		return mortgageNumber;
	}

	/**
	 * Gets the present debt for this mortgage.
	 *
	 * @return Present debt.
	 */
	public String getPresentDebt() {
		return presentDebt;
	}

}
