/*
 * Lists the steps and outcomes an application can report, mapped by name from JSON.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

/**
 * The CytaTor application state.
 */
public enum CytaTorApplicationState {
	/**
	 * Names Jackson does not recognise become Unknown, but only when its default-enum-value
	 * reading feature is enabled.
	 */
	@JsonEnumDefaultValue Unknown,
	UpdateWithIdentification,
	IdentificationSetAwaitingUpdate,
	AwaitingIdentificationApproval,
	ContinueApplication,
	NoApplicationFound,
	SignedAwaitingUpdate,
	ApplicationSuccessful,
	AwaitingVerificationCode,
	VerificationCodeSetAwaitingUpdate,
	Error,
	InvalidVerificationCode,
	VerificationCodeLocked, InvalidVerificationCodeSerialNumber
}
