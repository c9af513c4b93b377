/*
 * Reasons for blocking a card, with NotSet as Jackson's fallback for unrecognized names.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum  BlockCardReason {
    Lost,
    Stolen,
    UnauthorizedPurchases,
    @JsonEnumDefaultValue
    NotSet
}
