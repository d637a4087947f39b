/*
 * Contract for building the TypeNode that represents a given Class.
 */
package app.reflect.tree;

public interface TypeNodeFactory {

    TypeNode createNode(Class<?> cls);
}
