/*
 * Subclass of Assignment that adds nothing and inherits every field, accessor and JSON key
 * unchanged.
 */
package se.velvivio.api.domain;

public class AutogiroAssignment extends Assignment {
}
