/*
 * Three modes in declaration order; ordinal() and values() follow this order.
 */
package app.galvedex;

public enum AuthMode {
    Disabled,
    Authenticate,
    Transaction
}
