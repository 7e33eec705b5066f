package app.container;

import java.util.Set;

/**
 * Handed in by the library's caller: the registered components of a type.
 */
public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> type);
}
