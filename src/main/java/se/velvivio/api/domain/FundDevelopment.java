/*
 * Holds a fund's returns over ten time spans, from one day to ten years, each a nullable Double so
 * that a missing figure stays null. At construction it also builds a list of labelled periods, one
 * for each span except one day whose value is non-null, so a caller can find a period by month
 * count or by FundDevelopmentPeriod. That list is fixed once the constructor ends; later setter
 * calls change the values but do not add or remove entries.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class FundDevelopment {
	@JsonProperty("OneDay")
	private Double oneDay;
	@JsonProperty("OneWeek")
	private Double oneWeek;
	@JsonProperty("OneMonth")
	private Double oneMonth;
	@JsonProperty("ThreeMonths")
	private Double threeMonths;
	@JsonProperty("SixMonths")
	private Double sixMonths;
	@JsonProperty("ThisYear")
	private Double thisYear;
	@JsonProperty("OneYear")
	private Double oneYear;
	@JsonProperty("ThreeYears")
	private Double threeYears;
	@JsonProperty("FiveYears")
	private Double fiveYears;
	@JsonProperty("TenYears")
	private Double tenYears;

	/**
	 * Filled only in the constructor, in the fixed order one week, one month, three and six
	 * months, this year, then one, three, five and ten years. getDevelopmentPeriodList returns
	 * this same list without copying it.
	 */
	private final List<DevelopmentPeriod> periodList;

	/**
	 * With no no-argument constructor, Jackson must create instances through this one, matching
	 * each parameter to the JSON key named in its annotation; keys missing from the JSON arrive as
	 * null.
	 */
	public FundDevelopment(@JsonProperty("OneDay") final Double oneDay,
			@JsonProperty("OneWeek") final Double oneWeek,
			@JsonProperty("OneMonth") final Double oneMonth,
			@JsonProperty("ThreeMonths") final Double threeMonths,
			@JsonProperty("SixMonths") final Double sixMonths,
			@JsonProperty("ThisYear") final Double thisYear,
			@JsonProperty("OneYear") final Double oneYear,
			@JsonProperty("ThreeYears") final Double threeYears,
			@JsonProperty("FiveYears") final Double fiveYears,
			@JsonProperty("TenYears") final Double tenYears) {
		this.oneDay = oneDay;
		this.oneWeek = oneWeek;
		this.oneMonth = oneMonth;
		this.threeMonths = threeMonths;
		this.sixMonths = sixMonths;
		this.thisYear = thisYear;
		this.oneYear = oneYear;
		this.threeYears = threeYears;
		this.fiveYears = fiveYears;
		this.tenYears = tenYears;

		periodList = new ArrayList<>();
		// The month count on each entry is the key for getDevelopmentPeriod(int). One week uses -1
		// and this year uses 0, which keeps all nine keys distinct from 1, 3, 6, 12, 36, 60 and
		// 120.
		if (getOneWeek() != null) {
			periodList.add(new DevelopmentPeriod("1 vecka", -1, FundDevelopmentPeriod.OneWeek));
		}
		if (getOneMonth() != null) {
			periodList.add(new DevelopmentPeriod("1 månad", 1, FundDevelopmentPeriod.OneMonth));
		}
		if (getThreeMonths() != null) {
			periodList.add(new DevelopmentPeriod("3 månader", 3, FundDevelopmentPeriod.ThreeMonths));
		}
		if (getSixMonths() != null) {
			periodList.add(new DevelopmentPeriod("6 månader", 6, FundDevelopmentPeriod.SixMonths));
		}
		if (getThisYear() != null) {
			periodList.add(new DevelopmentPeriod("i år", 0, FundDevelopmentPeriod.ThisYear));
		}
		if (getOneYear() != null) {
			periodList.add(new DevelopmentPeriod("1 år", 12, FundDevelopmentPeriod.OneYear));
		}
		if (getThreeYears() != null) {
			periodList.add(new DevelopmentPeriod("3 år", 36, FundDevelopmentPeriod.ThreeYears));
		}
		if (getFiveYears() != null) {
			periodList.add(new DevelopmentPeriod("5 år", 60, FundDevelopmentPeriod.FiveYears));
		}
		if (getTenYears() != null) {
			periodList.add(new DevelopmentPeriod("10 år", 120, FundDevelopmentPeriod.TenYears));
		}
	}

	/**
	 * Scans the list in order and returns the first entry whose month count matches, or null if
	 * none does. For example, 12 finds the one-year entry only when oneYear was non-null at
	 * construction, and 0 finds this year.
	 */
	public DevelopmentPeriod getDevelopmentPeriod(final int periodInMonths) {
		for (final DevelopmentPeriod period : periodList) {
			if (period.getPeriodInMonths() == periodInMonths) {
				return period;
			}
		}
		return null;
	}

	public List<DevelopmentPeriod> getDevelopmentPeriodList() {
		return periodList;
	}

	public Double getFiveYears() {
		return fiveYears;
	}

	/**
	 * Each Percent getter builds a new PercentDouble from the current field value and 2 on every
	 * call, so it reflects later setter changes even though the period list does not.
	 */
	public PercentDouble getFiveYearsPercent() {
		return new PercentDouble(fiveYears, 2);
	}

	public Double getOneDay() {
		return oneDay;
	}

	public PercentDouble getOneDayPercent() {
		return new PercentDouble(oneDay, 2);
	}

	public Double getOneMonth() {
		return oneMonth;
	}

	public PercentDouble getOneMonthPercent() {
		return new PercentDouble(oneMonth, 2);
	}

	public Double getOneWeek() {
		return oneWeek;
	}

	public PercentDouble getOneWeekPercent() {
		return new PercentDouble(oneWeek, 2);
	}

	public Double getOneYear() {
		return oneYear;
	}

	public PercentDouble getOneYearPercent() {
		return new PercentDouble(oneYear, 2);
	}

	public Double getSixMonths() {
		return sixMonths;
	}

	public PercentDouble getSixMonthsPercent() {
		return new PercentDouble(sixMonths, 2);
	}

	public Double getTenYears() {
		return tenYears;
	}

	public PercentDouble getTenYearsPercent() {
		return new PercentDouble(tenYears, 2);
	}

	public Double getThisYear() {
		return thisYear;
	}

	public PercentDouble getThisYearPercent() {
		return new PercentDouble(thisYear, 2);
	}

	public Double getThreeMonths() {
		return threeMonths;
	}

	public PercentDouble getThreeMonthsPercent() {
		return new PercentDouble(threeMonths, 2);
	}

	public PercentDouble getThreeYearPercent() {
		return new PercentDouble(threeYears, 2);
	}

	public Double getThreeYears() {
		return threeYears;
	}

	public void setFiveYears(final Double fiveYears) {
		this.fiveYears = fiveYears;
	}

	public void setOneDay(final Double oneDay) {
		this.oneDay = oneDay;
	}

	public void setOneMonth(final Double oneMonth) {
		this.oneMonth = oneMonth;
	}

	public void setOneWeek(final Double oneWeek) {
		this.oneWeek = oneWeek;
	}

	public void setOneYear(final Double oneYear) {
		this.oneYear = oneYear;
	}

	public void setSixMonths(final Double sixMonths) {
		this.sixMonths = sixMonths;
	}

	public void setTenYears(final Double tenYears) {
		this.tenYears = tenYears;
	}

	public void setThisYear(final Double thisYear) {
		this.thisYear = thisYear;
	}

	public void setThreeMonths(final Double threeMonths) {
		this.threeMonths = threeMonths;
	}

	public void setThreeYears(final Double threeYears) {
		this.threeYears = threeYears;
	}

	/**
	 * Does the same scan as the month-count lookup but matches on the enum constant. It returns
	 * null for a period whose value was null at construction, or for a null argument.
	 */
	public DevelopmentPeriod getDevelopmentPeriod(final FundDevelopmentPeriod period) {
		for (final DevelopmentPeriod developmentPeriod : periodList) {
			if (developmentPeriod.getPeriod().equals(period)) {
				return developmentPeriod;
			}
		}
		return null;
	}

	/**
	 * Non-static inner class, so each instance keeps a hidden reference to the FundDevelopment
	 * that built it. Its package-private constructor limits creation to this package. Each
	 * instance pairs a display label with the month-count key and the enum constant.
	 */
	public class DevelopmentPeriod {
		private final String text;
		private final int periodInMonths;
		private final FundDevelopmentPeriod period;

		DevelopmentPeriod(final String text, final int periodInMonths, final FundDevelopmentPeriod period) {
			this.text = text;
			this.periodInMonths = periodInMonths;
			this.period = period;
		}

		public FundDevelopmentPeriod getPeriod() {
			return period;
		}

		public int getPeriodInMonths() {
			return periodInMonths;
		}

		public String getText() {
			return text;
		}
	}


}
