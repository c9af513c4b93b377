package h3;

/**
 * The logger a StateBroadcaster is given as its host; nothing calls a member on it.
 */
public class Logger {
}
