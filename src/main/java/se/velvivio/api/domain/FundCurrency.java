/*
 * Carries the currency data nested in a fund's JSON: a code, an original code, a conversion rule
 * and a rate. Every value, the rate included, is kept as the raw string, so any arithmetic needs
 * parsing by the caller.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FundCurrency {
	@JsonProperty("Code")
	private String code;
	@JsonProperty("ConvertRule")
	private String convertRule;
	@JsonProperty("OriginalCode")
	private String originalCode;
	@JsonProperty("Rate")
	private String rate;

	public String getCode() {
		return code;
	}

	public String getConvertRule() {
		return convertRule;
	}

	public String getOriginalCode() {
		return originalCode;
	}

	public String getRate() {
		return rate;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setConvertRule(final String convertRule) {
		this.convertRule = convertRule;
	}

	public void setOriginalCode(final String originalCode) {
		this.originalCode = originalCode;
	}

	public void setRate(final String rate) {
		this.rate = rate;
	}

}
