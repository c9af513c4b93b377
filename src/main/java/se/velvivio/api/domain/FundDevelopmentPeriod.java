/*
 * Names the nine return periods that FundDevelopment can list, in its list order.
 */
package se.velvivio.api.domain;

public enum FundDevelopmentPeriod {
	OneWeek, OneMonth, ThreeMonths, SixMonths, ThisYear, OneYear, ThreeYears, FiveYears, TenYears;
}
