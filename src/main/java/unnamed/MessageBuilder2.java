/*
 * Concatenates s0, s1, s2, the decimal text of type and s3, in that order.
 */
package unnamed;

public final class MessageBuilder2 {

    public static StringBuilder build(int type, String s0, String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder(s0).append(s1).append(s2).append(type).append(s3);
        return sb;
    }
}
