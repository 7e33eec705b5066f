/*
 * Lazily creates one shared registry, using double-checked locking on a volatile field, and hands
 * out a read-only view of its component set.
 */
package app.useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ComponentRegistry {
	public final Set<Component> components = new HashSet<>();
	public static volatile ComponentRegistry instance;
	
	public static ComponentRegistry getInstance() {
		// Reading the volatile field once into a local avoids a second volatile read on the common
		// path, where the instance already exists.
		ComponentRegistry result = instance;
		if (result == null) {
			synchronized (ComponentRegistry.class) {
				result = instance;
				if (result == null) {
					result = new ComponentRegistry();
					instance = result;
				}
			}
		}
		return result;
	}
	
	public Set<Component> getComponents() {
		synchronized (components) {
			return Collections.unmodifiableSet(components);
		}
	}
}
