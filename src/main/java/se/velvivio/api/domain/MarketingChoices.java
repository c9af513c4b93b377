/*
 * Records, separately for the bank and for the insurance company, whether telemarketing,
 * electronic and direct marketing are accepted, mapped to JSON by Jackson.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MarketingChoices implements Serializable {

	@JsonProperty("Bank")
	private Choice bank;

	@JsonProperty("InsuranceCompany")
	private Choice insuranceCompany;

	public MarketingChoices(Choice bank, Choice insuranceCompany) {
		this.bank = bank;
		this.insuranceCompany = insuranceCompany;
	}

	public Choice getBank() {
		return this.bank;
	}

	public Choice getInsuranceCompany() {
		return this.insuranceCompany;
	}

	public void setBank(Choice bank) {
		this.bank = bank;
	}

	public void setInsuranceCompany(Choice insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	/**
	 * Jackson uses this no-argument constructor and then fills the annotated fields, so it must
	 * stay alongside the two-argument one.
	 */
	public MarketingChoices() {
	}

	/**
	 * Static, so it can be created without an outer instance; Serializable, because serializing
	 * MarketingChoices also serializes both Choice fields.
	 */
	public static class Choice implements Serializable {

		/**
		 * Flags absent from the JSON keep the boolean default of false.
		 */
		@JsonProperty("IsTelemarketingOk")
		private boolean telemarketingOk;

		@JsonProperty("IsElectronicMarketingOk")
		private boolean electronicMarketingOk;

		@JsonProperty("IsDirectMarketingOk")
		private boolean directMarketingOk;

		public Choice() {
		}

		public boolean isDirectMarketingOk() {
			return directMarketingOk;
		}

		public boolean isElectronicMarketingOk() {
			return electronicMarketingOk;
		}

		public boolean isTelemarketingOk() {
			return telemarketingOk;
		}

		public void setDirectMarketingOk(boolean directMarketingOk) {
			this.directMarketingOk = directMarketingOk;
		}

		public void setElectronicMarketingOk(boolean electronicMarketingOk) {
			this.electronicMarketingOk = electronicMarketingOk;
		}

		public void setTelemarketingOk(boolean telemarketingOk) {
			this.telemarketingOk = telemarketingOk;
		}

		/**
		 * Arguments run telemarketing, electronic, direct; with three booleans in a row, a swapped
		 * call still compiles.
		 */
		public Choice(boolean telemarketingOk, boolean electronicMarketingOk, boolean directMarketingOk) {
			this.telemarketingOk = telemarketingOk;
			this.electronicMarketingOk = electronicMarketingOk;
			this.directMarketingOk = directMarketingOk;
		}
	}

}
