/*
 * Node in a class tree that links a type to its parent node and its annotations.
 */
package app.reflect.tree;

import app.reflect.annotation.TypeAnnotation;

public interface TypeNode {

    TypeNode getParent();

    Class<?> getType();

    TypeAnnotation[] getAnnotations();
}
