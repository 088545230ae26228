/*
 * Maps one input object to a result object.
 */
package base;

/**
 * 变换
 */
public interface Transformer
{
    Object apply(Object input);

    boolean equals(Object object);
}
