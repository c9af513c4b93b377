/*
 * Operations an Account may be used for, checked against its ValidFor set by Account.isValidFor.
 */
package se.velvivio.api.domain;

public enum AccountValidFor {
    PaymentFrom,
    TransferFrom,
    TransferTo,
}
