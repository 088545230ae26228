package base;

/**
 * The platform helper that StringHelper creates once.
 */
interface Helper
{
}
