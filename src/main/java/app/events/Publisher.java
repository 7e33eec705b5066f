package app.events;

/**
 * Handed in by the library's caller to publish events; DataCollectionSettings only takes it.
 */
public interface Publisher {
}
