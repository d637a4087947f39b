/*
 * A callback without arguments, for work that only signals it has finished.
 */
package ads;

public interface CompletionCallback {

    void onComplete();

}
