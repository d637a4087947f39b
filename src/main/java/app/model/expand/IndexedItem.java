/*
 * Contract for items that report an integer index.
 */
package app.model.expand;

public interface IndexedItem {

    int getIndex();
}
