/*
 * Eight row kinds, where Off and On each come in odd and even variants.
 */
package app.data;

public enum RowType {
    OffOdd,
    OffEven,
    OnOdd,
    OnEven,
    Red,
    Header,
    UpdateDate,
    Unknown
}
