package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Defines the PEP role choice.
 */
public class KDKPepRoleChoice {

	/**
	 * Code and text are set either by Jackson or by the two-argument constructor. With no setters,
	 * they stay fixed after creation.
	 */
	@JsonProperty("PepRoleCode")
	private String pepRoleCode;

	@JsonProperty("PepRole")
	private String pepRole;

	/**
	 * Initializes a new instance of the <b>KDKPepRoleChoice</b> class.
	 */
	public KDKPepRoleChoice() {
	}

	/**
	 * Gets the PEP Role.
	 * 
	 * @return The PEP Role.
	 */
	public String getPepRole() {
		return pepRole;
	}

	/**
	 * Gets the PEP Role code.
	 * 
	 * @return The PEP Role code.
	 */
	public String getPepRoleCode() {
		return pepRoleCode;
	}

	/**
	 * Initializes a new instance of the <b>KDKPepRoleChoice</b> class.
	 * 
	 * @param pepRoleCode The PEP Role code.
	 * @param pepRole The PEP Role.
	 */
	public KDKPepRoleChoice(String pepRoleCode, String pepRole) {
		this.pepRoleCode = pepRoleCode;
		this.pepRole = pepRole;
	}

}
