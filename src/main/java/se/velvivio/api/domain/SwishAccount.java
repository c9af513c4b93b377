/*
 * An immutable account entry, of the kind listed by SwishApplicationOptions.getAvailableAccounts,
 * built by Jackson through the annotated constructor from the AccountId, OwnerName,
 * OwnerNationalIdWithCentury and CanSendSwish keys.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SwishAccount {
    private final String accountId;
    private final String ownerName;
    private final String ownerNationalIdWithCentury;
    /**
     * Boxed, so a missing CanSendSwish key leaves it null; callers must check before unboxing.
     */
    private final Boolean canSendSwish;

    @JsonCreator
    public SwishAccount(
            @JsonProperty("AccountId") String accountId,
            @JsonProperty("OwnerName") String ownerName,
            @JsonProperty("OwnerNationalIdWithCentury") String ownerNationalIdWithCentury,
            @JsonProperty("CanSendSwish") Boolean canSendSwish
    ) {
        this.accountId = accountId;
        this.ownerName = ownerName;
        this.ownerNationalIdWithCentury = ownerNationalIdWithCentury;
        this.canSendSwish = canSendSwish;
    }

    public String getAccountId() {
        return accountId;
    }

    public Boolean getCanSendSwish() {
        return canSendSwish;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerNationalIdWithCentury() {
        return ownerNationalIdWithCentury;
    }
}
