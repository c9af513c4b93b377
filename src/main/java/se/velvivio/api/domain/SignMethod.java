/*
 * Sign methods Challenge and BankId; unrecognised JSON values can map to Unknown.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum SignMethod {
    Challenge,
    BankId,
    @JsonEnumDefaultValue Unknown,
}
