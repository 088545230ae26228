package ranges;

/**
 * Base of the static range helpers.
 */
abstract class ProgressionBase {
}
