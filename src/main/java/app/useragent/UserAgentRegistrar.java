/*
 * Factory whose create method builds a UserAgent from the Component set the container supplies and
 * the shared ComponentRegistry; INSTANCE offers a ready-made instance.
 */
package app.useragent;

import app.container.ComponentContainer;
import app.container.ComponentFactory;

public final class UserAgentRegistrar implements ComponentFactory {
    public static final UserAgentRegistrar INSTANCE = new UserAgentRegistrar();
    
    @Override
    public Object create( ComponentContainer container) {
        return new UserAgent(container.setOf(Component.class), ComponentRegistry.getInstance());
    }
}
