/*
 * Declares an empty interface, with no methods, that UserAgent implements.
 */
package app.useragent;

public interface UserAgentProvider {
}
