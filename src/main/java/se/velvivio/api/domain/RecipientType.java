/*
 * Lists the same constant names as Recipient.Type, with NotDefined as fallback.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum RecipientType {
    PaymentPg,
    PaymentBg,
    Transfer,
    @JsonEnumDefaultValue NotDefined
}
