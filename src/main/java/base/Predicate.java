/*
 * A test applied to a single object that answers true or false.
 */
package base;

/**
 * 断定
 */
public interface Predicate
{
    boolean apply(Object object);

    boolean equals(Object object);
}
