package app.common

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Locale

object CustomerIdUtil {

/**
 * @return Return the customerId, but if it is 10 digits and parsable, return the equivalent 12 digit version, ie yymmddxxxx becomes yyyymmddxxxx
 */
fun normalizeCustomerId(customerId: String): String {
    if (customerId.length != 10) return customerId
    return try {
        val yearsBack = 50
        // Joda maps two-digit years into the century window centred on the pivot, i.e. within the
        // last 99 years. For example, "8501011234" becomes "198501011234".
        val pivotYear = LocalDate.now().year - yearsBack
        val dateString = customerId.substring(0, 6)
        val formatter = DateTimeFormat.forPattern("yyMMdd").withPivotYear(pivotYear)
        val date = LocalDate.parse(dateString, formatter)
        "${date.centuryOfEra}$customerId"
    } catch (e: Exception) {
        customerId
    }
}

/**
 *
 * @return true if customerId is a valid personal identity number
 */
fun isValidCustomerId(customerId: String): Boolean {

    // The groups are: optional century, yy, MM, dd, three-digit serial and an optional check
    // digit. A missing check digit makes toInt throw, which returns false.
    val match = Regex("^(\\d{2})?(\\d{2})(\\d{2})(\\d{2})(\\d{3})(\\d?)\$").find(customerId) ?: return false

    return try {
        var year = match.groupValues[2]
        if (year.length == 4) year = year.substring(2)
        val yearNum = year.toInt()

        val monthNum = match.groupValues[3].toInt()
        val dayNum = match.groupValues[4].toInt()
        val serialNum = match.groupValues[5].toInt()
        val checkDigit = match.groupValues[6].toInt()

        // The trailing "0" is a placeholder, since luhnCheckDigit ignores the last character.
        val checkStr = String.format(Locale("sv", "SE"), "%02d%02d%02d%03d0",
                yearNum,
                monthNum,
                dayNum,
                serialNum)

        luhnCheckDigit(checkStr) == checkDigit && isValidBirthDate(yearNum, monthNum, dayNum)
    } catch (e: NumberFormatException) {
        false
    }
}

/**
 * Calculates the Luhn check digit for all but the last character of the given digits.
 */
private fun luhnCheckDigit(numbers: String): Int {
    var sum = 0
    // Digits at even indexes are doubled. For example, "811228987" sums to 46, giving check digit
    // 4.
    for (i in 0 until numbers.length - 1) {
        var digit = numbers[i] - '0'
        if (i % 2 == 0) {
            // This takes the double of a character, an subtracts 9 if the double is higher than 9,
            // i.e. double(7) = 14 - 9 = 5 and double(9) = 18 - 9 = 9
            digit *= 2
            if (digit > 9) {
                digit -= 9
            }
        }
        sum += digit
    }
    val checkDigit = 10 - (sum % 10)
    // When the sum is a multiple of ten, the digit is 0, not 10.
    return if (checkDigit == 10) 0 else checkDigit
}

private fun isValidBirthDate(year: Int, month: Int, day: Int): Boolean {
    return try {
        val dateStr = String.format(Locale("sv", "SE"), "%02d%02d%02d",
                year,
                month,
                day)
        // Parsing rejects impossible months and days such as "851332".
        LocalDate.parse(dateStr,
                DateTimeFormat.forPattern("yyMMdd"))
        true
    } catch (e: Exception) {
        false
    }
}
}
