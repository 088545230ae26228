package base;

/**
 * Base of the static object helpers.
 */
abstract class CommonBase
{
}
