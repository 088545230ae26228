/*
 * Counter operations: add one, subtract one, reset to zero, set a given value.
 */
package app.galvedex;

public enum CounterAction {
    IncreaseOneCount,
    DecreaseOneCount,
    RestartCount,
    SetCount
}
