/*
 * Builds a fixed user agent string at construction by joining each component's name and version.
 */
package app.useragent;

import java.util.Iterator;
import java.util.Set;

public class UserAgent implements UserAgentProvider {
	public final String value;
	public final ComponentRegistry registry;
	
	public UserAgent(Set<Component> components, ComponentRegistry registry) {
		this.value = format(components);
		this.registry = registry;
	}

	/**
	 * Each component is cast to ComponentVersion and written as name/version, with single spaces
	 * between entries. For example, {a 1, b 2} gives "a/1 b/2", in the set's iteration order; an
	 * empty set gives an empty string.
	 */
	public static String format(Set<Component> components) {
		StringBuilder userAgentStringBuilder = new StringBuilder();
		Iterator<Component> iter = components.iterator();
		while (iter.hasNext()) {
			ComponentVersion component = (ComponentVersion)iter.next();
			userAgentStringBuilder.append(component.name);
			userAgentStringBuilder.append('/');
			userAgentStringBuilder.append(component.version);
			if (iter.hasNext()) {
				userAgentStringBuilder.append(' ');
			}
		}
		return userAgentStringBuilder.toString();
	}
}
