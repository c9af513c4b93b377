/*
 * Unchecked error that carries a string code alongside its message.
 */
package error;

public class CodeError extends BaseError {
	private final String code;

	public CodeError(String message, String code) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
