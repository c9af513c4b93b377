/*
 * Carries four interest amounts mapped from JSON by Jackson; with no accessors, values pass only
 * through the annotated fields.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Interests Model class.
 */
public class Interests {

	@JsonProperty("Accrued")
	private double accrued;
	@JsonProperty("Credit")
	private double credit;
	@JsonProperty("Debit")
	private double debit;
	@JsonProperty("Interest")
	private double interest;

}
