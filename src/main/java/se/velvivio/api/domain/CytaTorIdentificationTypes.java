package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A list of Mobile bankId identification types
 */
public class CytaTorIdentificationTypes {

	/**
	 * The list is kept exactly as received. If IdTypes is missing, it stays null and getIdTypes
	 * returns null.
	 */
	private final List<CytaTorIdentificationType> idTypes;

	/**
	 * @param idTypes List of identification types.
	 */
	@JsonCreator
	public CytaTorIdentificationTypes(@JsonProperty("IdTypes") List<CytaTorIdentificationType> idTypes) {
		this.idTypes = idTypes;
	}

	/**
	 * @return idTypes.
	 */
	public List<CytaTorIdentificationType> getIdTypes() {
		return idTypes;
	}
}
