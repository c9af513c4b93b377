package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Defines the PEP relation choice.
 */
public class KDKPepRelationChoice {

	/**
	 * Filled by Jackson through the no-argument constructor or set once by the two-argument
	 * constructor. There are no setters, so the pair does not change afterwards.
	 */
	@JsonProperty("PepRelationCode")
	private String pepRelationCode;

	@JsonProperty("PepRelation")
	private String pepRelation;

	/**
	 * Initializes a new instance of the <b>KDKPepRelationChoice</b> class.
	 */
	public KDKPepRelationChoice() {
	}

	/**
	 * Gets the PEP relation
	 * 
	 * @return pepRelation
	 */
	public String getPepRelation() {
		return pepRelation;
	}

	/**
	 * Gets the PEP relation code
	 * 
	 * @return pepRelationCode
	 */
	public String getPepRelationCode() {
		return pepRelationCode;
	}

	/**
	 * Initializes a new instance of the <b>KDKPepRelationChoice</b> class.
	 * 
	 * @param pepRelationCode The pepRelationCode.
	 * @param pepRelation The pepRelation.
	 */
	public KDKPepRelationChoice(String pepRelationCode, String pepRelation) {
		this.pepRelationCode = pepRelationCode;
		this.pepRelation = pepRelation;
	}

}
