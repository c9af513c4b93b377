package app.common;

import app.flow.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A class to do simple pattern matching on payment reference found in QR codes.
 * The pattern (parameter pattern in method below) must match the entire input string
 * (QR content string). The first match group is the candidate value, which is accepted only if
 * it is numeric, not only zeros and has a valid check digit.
 */
public class PaymentRefParser {

    private static final String TAG = PaymentRefParser.class.getSimpleName();
    /**
     * Group 1 holds 7 or 8 digits before a #-delimited code. Any text before them must end in
     * whitespace.
     */
    private static final Pattern BANKGIRO_PATTERN1 = Pattern.compile("\\A(?:.+\\s+)?([0-9]{7,8})\\s{0,2}#(?:4[1-2,5])#(?:\\s0)?$");
    private static final Pattern PLUSGIRO_PATTERN1 = Pattern.compile("\\A(?:.+\\s+)?([0-9]{7,8})\\s{0,2}#(?:14|16|04)#?(?:\\s0)?$");
    private static final Pattern REF_PATTERN1 = Pattern.compile("\\A(?:#\\s{1,23})?([0-9]{2,25})\\s{1,25}#((\\s{0,2})|(?:\\s{1,15}+[0-9\\s>]+))?$");
    /**
     * Group 1 allows up to three spaces between the kronor digits, the two öre digits and the
     * control digit, before '>'.
     */
    private static final Pattern SUM_PATTERN1 = Pattern.compile("\\A(?:(?:#?\\s*[0-9]*\\s*)?#\\s{1,15})?\\s{0,3}([0-9]{1,8}\\s{0,3}[0-9]{2}\\s{0,3}[0-9])\\s{0,3}>.*");

    /**
     * Only spaces and newlines are removed; tabs stay and then fail the numeric check.
     */
    private static String stripWhitespace(String string) {
        if (string == null)
        {
            return null;
        }
        return string.replaceAll(" ", "").replaceAll("\n", "");
    }

    /**
     * Return true if the string contains other characters besides 0-9 or if the string is empty
      */
    private static boolean isNotNumeric(String str)
    {
        return !str.matches("[0-9]+");
    }

    /**
     * Return false if the string contains other characters besides 0 or if the string is empty
     */
    private static boolean isAllZeros(String str)
    {
        return str.matches("^[0]+$");
    }

    public static String parseBankGiro(String content)
    {
        // content must be non-null, since trim runs before matchReference checks for null.
        content = content.trim();

        final Pattern pattern = BANKGIRO_PATTERN1;
        String methodName = "parseBankGiro";
        String ref = matchReference(content, pattern, methodName);
        ref = stripMarkedValue(ref);
        return ref;
    }

    /**
     * Returns the candidate from group 1, or the empty string for any failure; never null.
     */
    private static String matchReference(String content, Pattern pattern, String methodName)
    {
        if (content != null && !content.isEmpty())
        {
            Matcher matcher = pattern.matcher(content);
            if(matcher.matches())
            {
                Logger.log(TAG, methodName +" - match on pattern: " +content);
                // Group 1 is mandatory in every pattern, so it is never null here.
                final String ref = stripWhitespace(matcher.group(1));
                if (ref.isEmpty())
                {
                    Logger.log(TAG, methodName +" - no match, ref is empty");
                    return "";
                }
                // Checked before the numeric test, so '0000' is logged as only zeros.
                if (isAllZeros(ref)) {
                    Logger.log(TAG, methodName +" - no match, only zeros: " +ref);
                    return "";
                }

                if(isNotNumeric(ref))
                {
                    Logger.log(TAG, methodName +" - no match, not only numbers: " +ref);
                    return "";
                }
                if (!Luhn.isLuhnValid(ref)) {
                    Logger.log(TAG, methodName +" - no match (invalid checksum): " +ref);
                    return "";
                }

                // The last digit must equal the check digit computed from the others.
                final int checkDigit = Luhn.luhnCheckDigit(ref.substring(0, ref.length()-1));
                final int controlDigit = Integer.valueOf(ref.substring(ref.length()-1));
                if (controlDigit == checkDigit) {
                    Logger.log(TAG, methodName +" - found match on control number: " +ref);
                    return ref;
                }
                // Makes the log below show the candidate instead of the whole input.
                content = ref;
            }

            Logger.log(TAG, methodName +" - no match: " +content);
            return "";
        }
        Logger.log(TAG, methodName + " - no match, null or empty");
        return "";
    }

    public static String parsePlusGiro(String content)
    {
        content = content.trim();

        final Pattern pattern = PLUSGIRO_PATTERN1;
        String methodName = "parsePlusGiro";
        String ref = matchReference(content, pattern, methodName);
        ref = stripMarkedValue(ref);
        return ref;
    }

    public static String parseRef(String content)
    {
        final Pattern pattern = REF_PATTERN1;
        String methodName = "parseRef";
        String ref = matchReference(content, pattern, methodName);
        ref = stripMarkedValue(ref);
        return ref;
    }

    public static String parseSum(String content)
    {
        final Pattern pattern = SUM_PATTERN1;
        String methodName = "parseSum";
        String sum = matchReference(content, pattern, methodName);
        // A match always has at least four digits. Example: '123455' drops control digit 5 and
        // gives '123.45'.
        if(sum.length() >= 4)
        {
            String amountWithoutCN = sum.substring(0, sum.length() - 1);
            String amountKr = amountWithoutCN.substring(0, amountWithoutCN.length() - 2);
            String amountOre = amountWithoutCN.substring(amountWithoutCN.length() - 2);

            Logger.log(TAG, "sum match with control number");

            sum =  amountKr+ "." + amountOre;
            sum = stripMarkedValue(sum);
        }
        return sum;
    }

    /**
     * It is possible that '#' and '>' will come into the matched groups. If this happens then
     * the matched value should be reset to "".
     *
     * @param ref the result to strip of undesired matched content
     * @return the result stripped for matched undesired content
     */
    private static String stripMarkedValue(String ref)
    {
        if (ref.contains("#") || ref.contains(">"))
        {
            ref = "";
        }

        return ref;
    }
}
