/*
 * Empty final class with no members, state or behavior.
 */
package app.placeholder;

public final class EmptyMarkerL {}
