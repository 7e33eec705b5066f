/*
 * Lists five values, with ordinals 0 to 4 in declaration order.
 */
package app.data;

public enum TourType {
    ATPSingles,
    ATPDoubles,
    WTASingles,
    WTADoubles,
    Unknown
}
