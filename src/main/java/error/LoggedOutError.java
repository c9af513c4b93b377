package error;

/**
 * The server ended the session (code 1001).
 */
public class LoggedOutError extends BaseError {
	public LoggedOutError(String message) {
		super(message);
	}
}
