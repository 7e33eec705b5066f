/*
 * Lists three status values; the enum carries no data or behaviour.
 */
package app.data;

public enum ConstantStatus
{
    MustBeConstant, MustBeUpdated, Unknown
}
