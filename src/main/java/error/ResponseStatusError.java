/*
 * A BaseError built from a ResponseStatus. The client message becomes both the exception message
 * and clientMessage, and the status code is kept as an int.
 */
package error;

import se.velvivio.api.domain.responses.ResponseStatus;

public class ResponseStatusError extends BaseError {
	private final int code;

	private final String clientMessage;

	public ResponseStatusError(ResponseStatus responseStatus) {
		super(responseStatus.getClientMessage());
		this.code = responseStatus.getCode();
		responseStatus.getServerMessage();
		this.clientMessage = responseStatus.getClientMessage();
	}

	public String
	getClientMessage() {
		return clientMessage;
	}

	public int getCode() {
		return code;
	}
}
