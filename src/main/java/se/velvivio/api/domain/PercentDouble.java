package se.velvivio.api.domain;

import java.text.NumberFormat;

/**
 * A numeral double with getter method that return the value in percents
 */
public class PercentDouble {
    private final double value;
    private final int minimumFractionDigits;

    public PercentDouble(double value, int minimumFractionDigits) {
        this.value = value;
        this.minimumFractionDigits = minimumFractionDigits;
    }

    //formats the double as a percentage
    public String getPercentageValue() {
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(minimumFractionDigits);

        // The value is held in percent units and the formatter multiplies by 100, so divide first.
        // For example, 12.5 with two digits gives "12.50%" in an English locale.
        return percentFormat.format(value / 100);
    }

    public Double getValue() {
        return value;
    }
}
