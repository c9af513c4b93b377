package app.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The Currency format.
 */
public class CurrencyFormat {
  @Deprecated
  public static String formatSwedishCurrency(Double amount){
    if (amount != null) {
      NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("SV", "SE"));
      DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("SV", "SE"));
      // Forces a comma as monetary decimal separator whatever the platform locale data holds.
      symbols.setMonetaryDecimalSeparator(',');
      ((DecimalFormat) format).setDecimalFormatSymbols(symbols);

      return format.format(amount);
    } else {
      // Null gives an empty string instead of throwing.
      return "";
    }

  }

  /**
   * Format number with unit (Swedish format, no string length check).
   * Example: '1.50' and 'kr' become '1,50 kr'.
   *
   * @param number numeric string with a dot as decimal separator
   * @param unit   e.g., kr or %
   * @return formatted number with unit
   */
  public static String formatNumberWithUnit(String number, String unit) {
    // Every dot is replaced, so input should hold only the decimal dot.
    return number.replace(".", ",") + " " + unit;
  }

}
