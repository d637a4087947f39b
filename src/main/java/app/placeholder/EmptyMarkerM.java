/*
 * Empty final class; declares no fields, methods or constructors.
 */
package app.placeholder;

public final class EmptyMarkerM {}
