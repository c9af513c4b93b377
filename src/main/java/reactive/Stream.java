package reactive;

/**
 * The stream StreamProvider.openStream hands out; nothing calls a member on it.
 */
public interface Stream<T> {
}
