/*
 * Base for serializable models that carry an expanded flag, read and set directly.
 */
package app.model.expand;

import java.io.Serializable;

public abstract class ExpandableModel<T> implements Serializable {

    public boolean expanded;
}
