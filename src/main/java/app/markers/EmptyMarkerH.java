/*
 * Empty final class; declares no fields, methods or constructors.
 */
package app.markers;

public final class EmptyMarkerH {}
