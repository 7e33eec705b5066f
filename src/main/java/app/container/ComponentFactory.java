/*
 * Callback that builds one component from whatever components a container holds.
 */
package app.container;

/**
 * Builds one component from the components a container holds.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
