/*
 * Wraps any Throwable as an unchecked exception; it is final and cannot be subclassed.
 */
package http;

public final class RuntimeWrapperException extends RuntimeException {

    public RuntimeWrapperException(Throwable cause) {

        super(cause);
    }
}
