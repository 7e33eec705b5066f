/*
 * Enumerates three requirement states, Mandatory, Optional and Unknown, and has no other
 * behaviour.
 */
package app.data;

public enum FieldRequirement {
    Mandatory,
    Optional,
    Unknown
}
