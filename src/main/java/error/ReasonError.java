/*
 * A BaseError that keeps a reason string next to its message; neither value is checked for null.
 */
package error;

public class ReasonError extends BaseError {
	private final String reason;

	public ReasonError(String message, String reason) {
		super(message);
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}
}
