package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines income choices, PEP relations, and countries.
 */
public class KDKMasterData {

	@JsonProperty("MainIncomeChoices")
	private List<KDKMainIncomeChoice> mainIncomeChoices;

	@JsonProperty("PepRoleChoices")
	private List<KDKPepRoleChoice> pepRoleChoices;

	@JsonProperty("PepRelationChoices")
	private List<KDKPepRelationChoice> pepRelationChoices;

	/**
	 * This one list feeds the three filters below, so a single country can appear in several of
	 * their results.
	 */
	@JsonProperty("Countries")
	private List<Country> countries;

	/**
	 * Initializes a new instance of the <b>KDKMasterData</b> class.
	 */
	public KDKMasterData() {
	}

	/**
	 * Gets the citizenship countries.
	 * @return List of countries.
	 */
	public List<Country> getCitizenshipCountries() {

		// Builds a new list on every call and keeps the input order. The list is empty when no
		// country matches. Iterating a null countries list throws NullPointerException.
		ArrayList<Country> countriesList = new ArrayList<Country>();

		for (Country country : countries) {
			if (country.isCitizenship()) {
				countriesList.add(country);
			}
		}

		return countriesList;

	}

	/**
	 * Gets the main income choices.
	 * @return List of main income choices.
	 */
	public List<KDKMainIncomeChoice> getMainIncomeChoices() {
		// Returns the stored list itself, which is null if the JSON had no MainIncomeChoices.
		return mainIncomeChoices;
	}

	/**
	 * Gets the PEP relation choices.
	 * @return List of PEP relation choices.
	 */
	public List<KDKPepRelationChoice> getPepRelationChoices() {
		return pepRelationChoices;
	}

	/**
	 * Gets the PEP role choices.
	 * @return List of PEP role choices.
	 */
	public List<KDKPepRoleChoice> getPepRoleChoices() {
		return pepRoleChoices;
	}

	/**
	 * Gets the residence countries.
	 * @return List of countries.
	 */
	public List<Country> getResidenceCountries() {

		// Same filter as citizenship, but on the residence flag. A new list is returned each time.
		ArrayList<Country> countriesList = new ArrayList<Country>();

		for (Country country : countries) {
			if (country.isCountryOfResidence()) {
				countriesList.add(country);
			}
		}

		return countriesList;

	}

	/**
	 * Gets the tax countries.
	 * @return List of countries.
	 */
	public List<Country> getTaxCountries() {

		// Same filter on the tax-residence flag. It throws NullPointerException if countries was
		// never set.
		ArrayList<Country> countriesList = new ArrayList<Country>();

		for (Country country : countries) {
			if (country.isTaxResidence()) {
				countriesList.add(country);
			}
		}

		return countriesList;

	}

	/**
	 * Initializes a new instance of the <b>KDKMasterData</b> class.
	 * @param mainIncomeChoices   Main income choices
	 * @param pepRoleChoices The PEP role choices
	 * @param pepRelationChoices The PEP relation choices
	 * @param countries The countries
	 */
	public KDKMasterData(List<KDKMainIncomeChoice> mainIncomeChoices, List<KDKPepRoleChoice> pepRoleChoices,
			List<KDKPepRelationChoice> pepRelationChoices, List<Country> countries) {
		this.mainIncomeChoices = mainIncomeChoices;
		this.pepRoleChoices = pepRoleChoices;
		this.pepRelationChoices = pepRelationChoices;
		this.countries = countries;
	}

}
