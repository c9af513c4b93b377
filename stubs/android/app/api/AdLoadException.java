// Stands in for the collector SDK's API error (not in the tree).
package app.api;

import com.ralnoro.mkt.mobile.sdk.domain.ErrorData;

public class AdLoadException extends Exception {
    private final ErrorData errorData;

    public AdLoadException(ErrorData errorData) {
        super(errorData.getDetailedMessage());
        this.errorData = errorData;
    }

    public AdLoadException(Throwable cause) {
        super(cause);
        this.errorData = new ErrorData();
        errorData.setDetailedMessage(cause.getMessage());
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public ErrorData getResponse() {
        return errorData;
    }
}
