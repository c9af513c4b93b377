package error;

/**
 * A request that failed before the server answered it.
 */
public class RequestError extends BaseError {
	public RequestError(String message) {
		super(message);
	}
}
