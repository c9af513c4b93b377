/*
 * Minimal interface for account-like items: id, number, name, available balance, and two flags
 * that mark fund depots and recipients.
 */
package se.velvivio.api.domain;

public interface AccountNumber {
    boolean isFundDepot();
    String getAccountNumber();
    String getId();
    double getAvailableAmount();
    String getName();

    boolean isRecipient();
}
