// Stands in for the collector SDK's error for a stored event that cannot be read (not in the tree).
package exceptions;

public class EventParseException extends Exception {
}
