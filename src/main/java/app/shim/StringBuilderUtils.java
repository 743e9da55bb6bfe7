/*
 * Appends four strings to a StringBuilder in argument order; a null argument appends as "null".
 */
package app.shim;

public final class StringBuilderUtils {
    public static void appendAll(StringBuilder stringBuilder, String s1, String s2, String s3, String s4) {
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
        stringBuilder.append(s4);
    }
}
