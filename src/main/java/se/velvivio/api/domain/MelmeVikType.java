/*
 * Recipient kinds for MelmeVik; NotDefined catches unknown names when Jackson reads JSON.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum MelmeVikType {
    PaymentPg,
    PaymentBg,
    Transfer,
    @JsonEnumDefaultValue
    NotDefined
}
