/*
 * Kinds of order an Assignment can carry, with NotDefined as Jackson's fallback for unknown names.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum AssignmentType {
    Payment,
    Transfer,
    Egiro,
    Autogiro,
    InternationalPayment,
    @JsonEnumDefaultValue
    NotDefined,
    InsurancePayment,
    InternationalTransaction,
    IcaFaktura
}
