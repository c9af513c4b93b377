/*
 * Static checks for user input: format validators for email, phone, identity and organisation
 * numbers and free text, plus phone normalisation to an international "+" form. isPhoneValid
 * relies on normalizePhoneNumber, which in turn relies on the Swedish and international phone
 * patterns.
 */
package app.common;

import android.app.Activity;

import java.util.regex.Pattern;

import se.velvivio.BaseActivity;

public class Validators {

  public static boolean dispatchError(Activity activity, boolean dispatch, String errorMessage ){
    // Returns true when dispatch is set or the activity cannot show errors. Otherwise it shows the
    // message and returns false.
    if (dispatch || !(activity instanceof BaseActivity)) {
      return true;
    } else {
        ((BaseActivity) activity).showError(errorMessage);
      return false;
    }
  }

  public static String normalizePhoneNumber(String input) {
    if(input == null){
      return null;
    }
    // Separators are removed before matching, so the hyphens that the phone patterns allow never
    // reach them.
    input = input.replace(" ", "");
    input = input.replace("-", "");
    input = input.replace("(", "");
    input = input.replace(")", "");

    String output = null;
    if (Validators.isSwedishPhone(input) || Validators.isInternationalPhone(input)) {
      // The "00" check must come before the single "0" check, which would also match it. For
      // example, "070-123 45 67" becomes "0701234567", which passes as Swedish and gives
      // "+46701234567".
      if (input.startsWith("00")) {
        output = "+" + input.substring(2);
      } else if (input.charAt(0) == '0') {
        output = "+46" + input.substring(1);
      } else if (input.startsWith("+460")) {
        output = "+46" + input.substring(4);
      } else {
        output = input;
      }
      // Results longer than 15 characters are rejected, and the method returns null.
      if (output.length() <= 15) {
        if (output.equals(input)) return input;
        return output;
      }
    }

    return null;
  }

  public static boolean isEmail(String email) {
    // Rejects two dots in a row and a dot right before "@", and needs a top-level domain of at
    // least two letters.
    final Pattern rexp = Pattern.compile("" +
            "^(?!.*(\\.)\\1)" +
            "(?!.*\\.@)" +
            "[a-zA-Z0-9.\\-_]+" +
            "@" +
            "[a-zA-Z0-9][a-zA-Z0-9.\\-]*" +
            "\\." +
            "[a-zA-Z]{2,}");
    return rexp.matcher(email).matches();
  }

  public static boolean isInternationalPhone(String phone) {
    // Accepts "+" followed by 8–14 digits, or "00" followed by 8–13 digits; the first digit must
    // not be zero.
    return phone.matches("^(\\+(?=([\\-]?[0-9]){8,14}$)[1-9][0-9\\-]*|00(?=([\\-]?[0-9]){8,13}$)[1-9][0-9\\-]*)");
  }

  public static boolean isSwedishPhone(String phone) {
    return phone.matches("^(?=([\\-]?[0-9]){8,10}$)[0-9\\-]*");
  }

  public static boolean isPhoneValid(String phone) {
    final String normalizedPhone = normalizePhoneNumber(phone);
    return normalizedPhone != null;
  }

  public static boolean isForeignIdNumber(String id) {
    // rexexp not properly implemented regarding control character
    return id.matches("^[0-9LKXYZM]\\d{7}[a-zA-Z]$");
  }

  public static boolean isPersonalNumber(String id) {
    return id.matches("^\\d{6}[\\-\\+A]\\d{3}[A-Za-z0-9]$");
  }

  public static boolean isIdDocumentNumber(String id) {
    return id.matches("^\\d{10}$|^[a-zA-Z]{2}\\d{6}[ABCD]$");
  }

  public static boolean isElevenDigitNumber(String id) {
    return id.matches("^\\d{11}$");
  }

  public static boolean isNineDigitNumber(String id) {
    return id.matches("^\\d{9}$");
  }

  public static boolean isOrganisationNumber(String id) {
    return id.matches("^\\d{3}\\-\\d{2}\\-\\d{4}$|^\\d{2}\\-?\\d{7}$");
  }

  public static boolean isValidText(String text) {
    if(text == null){
      return false;
    }
    return text.matches("^[a-zA-Z0-9\\s\\- éüåäöÅÄÖÉÜ]+$");
  }

}
