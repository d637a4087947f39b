/*
 * Tree node contract that exposes its children, its expansion state and its depth.
 */
package app.model.expand;

import java.util.List;

public interface ExpandableNode<T> {

    List<T> getChildren();

    boolean isExpanded();

    int getDepth();

    void setExpanded(boolean expanded);
}
