/*
 * Immutable options read from JSON: the accounts on offer, a default transfer amount and the list
 * of allowed amounts, which one method also renders as text.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SwishApplicationOptions {
    private final List<SwishAccount> availableAccounts;
    private final Integer defaultTransferAmount;
    private final List<Integer> validTransferAmounts;

    @JsonCreator
    public SwishApplicationOptions(
            @JsonProperty("AvailableAccounts") List<SwishAccount> availableAccounts,
            @JsonProperty("DefaultTransferAmount") Integer defaultTransferAmount,
            @JsonProperty("ValidTransferAmounts") List<Integer> validTransferAmounts
    ) {
        this.availableAccounts = availableAccounts;
        this.defaultTransferAmount = defaultTransferAmount;
        this.validTransferAmounts = validTransferAmounts;
    }

    public List<SwishAccount> getAvailableAccounts() {
        return availableAccounts;
    }

    public Integer getDefaultTransferAmount() {
        return defaultTransferAmount;
    }

    public List<Integer> getValidTransferAmounts() {
        return validTransferAmounts;
    }

    /**
     * Converts each allowed amount to its decimal string in list order, so [100, 500] becomes
     * {"100", "500"}; an empty list gives an empty array, a null list throws NullPointerException,
     * and a null entry becomes the text null.
     */
    public CharSequence[] getValidTransferAmountsAsCharSequence() {
        CharSequence[] valueArray = new CharSequence[validTransferAmounts.size()];

        int i = 0;
        for (Integer value : validTransferAmounts) {
            valueArray[i++] = String.valueOf(value);
        }

        return valueArray;
    }
}
