package app.util;

/**
 * Marks a class as a component of this library.
 */
public @interface ComponentMarker {
}
