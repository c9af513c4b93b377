package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A Mobile bank id identification type.
 */
public class CytaTorIdentificationType {

	private final int id;
	private final String description;
	private final String numberDescription;

	/**
	 * @param id Id.
	 * @param description Description.
	 * @param numberDescription Number description.
	 */
	@JsonCreator
	public CytaTorIdentificationType(@JsonProperty("Id") int id, @JsonProperty("Description") String description,
			@JsonProperty("NumberDescription") String numberDescription) {
		this.id = id;
		this.description = description;
		this.numberDescription = numberDescription;
	}

	/**
	 * @return description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return numberDescription.
	 */
	public String getNumberDescription() {
		return numberDescription;
	}
}
