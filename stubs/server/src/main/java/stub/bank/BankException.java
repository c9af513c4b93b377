/*
 * Stand-in for the bank's server: a request that breaks one of the bank's rules. The server answers
 * it with this status code and client message in the ResponseStatus, and the body, if any.
 */
package stub.bank;

import com.fasterxml.jackson.databind.JsonNode;

final class BankException extends RuntimeException {
    final int code;
    final JsonNode body;

    BankException(int code, String message, JsonNode body) {
        super(message);
        this.code = code;
        this.body = body;
    }
}
