package app.common;

/**
 * The Luhn-algorithm implementation.
 */
class Luhn {

  /**
   * Apply Luhn algorithm to String which represents a number.
   *
   * @param str String to apply Luhn algorithm on. All check digits are ignored
   * @return computed Luhn check digit
   */
  static int luhnCheckDigit(String str) {
    // Multiplier starts at 2 because the result is appended after the rightmost digit. Example:
    // "7992739871" sums to 67, giving 3.
    int sum = 0;
    int mul = 2;
    for (int i = str.length() - 1; i >= 0; i--) {
      int p = Character.digit(str.charAt(i), 10) * mul;
      if (p > 9) {
        p -= 9;
      }
      sum += p;
      mul = 3 - mul;
    }
    int d = 10 - sum % 10;
    return (d == 10) ? 0 : d;
  }

  /**
   * Apply Luhn algorithm and check last digit.
   *
   * @param str String to check. All digits are included (one digit check)
   * @return true if last digit conforms
   */
  static boolean isLuhnValid(String str) {
    // Rightmost digit is the check digit, so doubling starts one left; p/10 plus p%10 sums digits,
    // e.g. 16 adds 7.
    int sum = 0;
    int mul = 0;
    for (int i = str.length() - 1; i >= 0; i--) {
      int p = Character.digit(str.charAt(i), 10);
      if (mul != 0) {
        p *= 2;
      }
      sum += p / 10;
      sum += p % 10;
      mul ^= 1;
    }
    return (sum % 10 == 0);
  }

}
