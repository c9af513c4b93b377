package j3;

import android.content.Context;

public final class ContextUtils {

	private ContextUtils() {}

	/**
	 * The application context of the given context, or the context itself when it has none.
	 */
	public static Context applicationContext(Context context) {
		Context applicationContext = context.getApplicationContext();
		return applicationContext != null ? applicationContext : context;
	}
}
