package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

/**
 * The CytaTor enrollment state.
 */
public enum CytaTorEnrolmentState {
	/**
	 * When Jackson's default-value feature is enabled, unrecognized state strings map to Unknown.
	 */
	@JsonEnumDefaultValue Unknown, Success, Fail
}
