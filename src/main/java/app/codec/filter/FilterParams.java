/*
 * Mutable holder of a limit, threshold and edge flag.
 */
package app.codec.filter;

public final class FilterParams {
    public int limit;

    public int threshold;

    public boolean hasEdge;
}
