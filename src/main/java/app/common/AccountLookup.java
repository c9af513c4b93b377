package app.common;

import app.prefs.AppSettings;

import java.util.List;

import se.velvivio.api.domain.Account;
import se.velvivio.api.domain.AccountNumber;
import se.velvivio.api.domain.Recipient;
import se.velvivio.api.domain.RecipientType;

/**
 * Helper class for finding account that belongs to numbers.
 *
 * For comparison and searches, this class always normalizes account numbers,
 * removing spaces and dashes.
 */
public class AccountLookup
{
    /**
     * Converts the API enum to Recipient.Type. Null input, and any constant not listed below,
     * yields null, which the lookup methods treat as no type filter.
     */
    private static Recipient.Type mapRecipientType(RecipientType recipientType)
    {
        Recipient.Type type = null;

        if(recipientType == null)
        {
            return type;
        }

        switch (recipientType)
        {
            case PaymentPg:
                type = Recipient.Type.PaymentPg;
                break;
            case PaymentBg:
                type = Recipient.Type.PaymentBg;
                break;
            case Transfer:
                type = Recipient.Type.Transfer;
                break;
            case NotDefined:
                type = Recipient.Type.NotDefined;
                break;
        }

        return type;
    }

    /**
     * Finds AccountNumber by account number.
     *
     * @param accountNumber The number to look for
     * @param accountNumbers A list of account numbers in which to look
     * @return The AccountNumber if found, NULL otherwise
     */
    public static AccountNumber findAccountByNumber(String accountNumber, List<Account> accountNumbers)
    {
        // A null list means no match. Each Account is compared as an AccountNumber. A null or
        // blank search number normalizes to the empty string and then matches an account whose
        // number is null or only spaces and dashes.
        if (accountNumbers == null) {
            return null;
        }

        for (AccountNumber account : accountNumbers) {
            if (normalizeAccountNumber(account.getAccountNumber()).equals(normalizeAccountNumber(accountNumber))) {
                return account;
            }
        }
        return null;
    }

    /**
     * Returns default investment account name if given name is empty or null.
     *
     * @param name Name of account
     * @param settings Application settings
     * @return The given name if it exists, else default investment account name
     */
    public static String orDefaultInvestAccountName(String name, AppSettings settings)
    {
        // Null and empty names fall back, but a name of only spaces is kept as given.
        if(name != null && name.length() != 0)
        {
            return name;
        }

        // settings is only read here, so it must be non-null when the name is empty. A missing
        // setting gives the empty string.
        return settings.getString(AppSettings.SettingKey.ACCOUNT_INVEST, "");
    }

    /**
     * Returns default payment account name if given name is empty or null.
     *
     * @param name Name of account.
     * @param settings Application settings.
     * @return The given name if it exists, else default payment account name
     */
    public static String orDefaultPaymentAccountName(String name, AppSettings settings)
    {
        if(name != null && name.length() != 0)
        {
            return name;
        }

        return settings.getString(AppSettings.SettingKey.ACCOUNT_PAYMENT, "");
    }

    /**
     * Returns the first Recipient on the list matching the given accountNumber, or null
     *
     * If the given accountNumber is null, the match is not successful.
     *
     * @param accountNumber Number of recipient.
     * @param recipients List of recipients.
     * @return The recipient if found, else null.
     */
    public static Recipient findRecipientByNumber(String accountNumber, List<Recipient> recipients)
    {
        // A null number returns null without reading the list; otherwise recipients must be
        // non-null. The first match in list order wins.
        if (accountNumber != null) {
            for (Recipient recipient : recipients)
            {
                if (normalizeAccountNumber(recipient.getAccountNumber()).equals(normalizeAccountNumber(accountNumber)))
                {
                    return recipient;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first Recipient on the list matching the given accountNumber
     * and Recipient.Type, or null
     *
     * The given type will be ignored if it is null or Recipient.Type.NotDefined
     *
     * @param accountNumber Number of recipient.
     * @param type Type of recipient.
     * @param recipients List of recipients.
     * @return The recipient if found, else null.
     */
    public static Recipient findRecipientByNumberAndType(String accountNumber,
                                                         Recipient.Type type,
                                                         List<Recipient> recipients)
    {
        if (accountNumber != null) {
            for (Recipient recipient : recipients)
            {
                // A null or NotDefined type matches every recipient, so only the number decides.
                boolean matchesType = (type == null
                                        || type == Recipient.Type.NotDefined
                                        || type == recipient.getType());
                if (matchesType && normalizeAccountNumber(recipient.getAccountNumber()).equals(normalizeAccountNumber(accountNumber)))
                {
                    return recipient;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first Recipient on the list matching the given accountNumber
     * and RecipientType, or null
     *
     * The given type will be ignored if it is null or RecipientType.NotDefined
     *
     * @param accountNumber Number of recipient.
     * @param recipientType Type of recipient.
     * @param recipients List of recipients.
     * @return The recipient if found, else null.
     */
    public static Recipient findRecipientByNumberAndRecipientType(String accountNumber,
                                        RecipientType recipientType,
                                        List<Recipient> recipients)
    {
        if (accountNumber != null) {
            for (Recipient recipient : recipients)
            {
                // The mapping gives the same result on every pass. An unmapped type becomes null
                // and disables the type filter.
                Recipient.Type type = mapRecipientType(recipientType);
                boolean matchesType = (type == null
                        || type == Recipient.Type.NotDefined
                        || type == recipient.getType());
                if (matchesType && normalizeAccountNumber(recipient.getAccountNumber()).equals(normalizeAccountNumber(accountNumber)))
                {
                    return recipient;
                }
            }
        }

        return null;
    }

    /**
     * Returns true if account exists with the given accountNumber.
     *
     * @param accountNumber Number to look for
     * @param accounts List of accounts
     * @return True if found
     */
    public static boolean hasAccountWithNumber(String accountNumber, List<Account> accounts)
    {
        // Uses the same normalization as findAccountByNumber, so '1234-5' and '12345' both match.
        return (findAccountByNumber(accountNumber, accounts) != null);
    }

    /**
     * Returns an empty string for null input, otherwise trims given accountNumber and
     * removes any spaces and dashes within.
     *
     * @param accountNumber Number of account to normalize.
     * @return The normalized number.
     */
    public static String normalizeAccountNumber(String accountNumber)
    {
        String normalized = "";
        if (accountNumber != null) {
            // The minus sign U+2212 becomes a space and is then removed with the other spaces;
            // dashes and en dashes U+2013 are dropped. Example: ' 8327–9 123 456-7 ' gives
            // '832791234567'. Tabs inside the number are kept.
            normalized = accountNumber.trim()
                    .replace('\u2212', ' ')
                    .replace(" ", "")
                    .replace("-", "")
                    .replace("\u2013", "");
        }
        return normalized;
    }
}
