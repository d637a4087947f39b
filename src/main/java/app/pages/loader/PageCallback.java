/*
 * Receives the outcome of a page load: data or an exception.
 */
package app.pages.loader;

public interface PageCallback<T> {
    void onSuccess(T data);

    void onFailure(Exception e);
}
