/*
 * Holds DEFAULT_FLAG, zero, assigned at class load rather than inlined.
 */
package app.perf;

public final class DefaultValues {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
