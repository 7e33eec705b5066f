/*
 * Immutable pair of a component's name and version, kept as a Component.
 */
package app.useragent;

/**
 * A component's name and version, shown as "name/version" in the user agent.
 */
public class ComponentVersion extends Component {
    public final String name;
    public final String version;

    public ComponentVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
