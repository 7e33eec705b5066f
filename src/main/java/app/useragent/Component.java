/*
 * Empty abstract base type for the entries that ComponentRegistry and UserAgent hold.
 */
package app.useragent;

public abstract class Component {
}
