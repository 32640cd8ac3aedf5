/*
 * Provides two helpers: one returns the first non-null of two values, and one starts a builder
 * that renders named values as ClassName{name=value, ...}. The builder keeps entries in a singly
 * linked list behind a dummy head node. Each add appends at tail, so toString prints entries in
 * insertion order.
 */
package unnamed;

import java.util.Arrays;

public final class NonNullUtils {
    /**
     * Returns first whenever it is non-null, even if second is null; throws only when both are
     * null.
     */
    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        }
        if (second == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return second;
    }

    public static ToStringHelper toStringHelper(Object obj) {
        // The label is the runtime class's simple name, not the declared type.
        String simpleName = obj.getClass().getSimpleName();
        return new ToStringHelper(simpleName);
    }

    public static final class ToStringHelper {
        public boolean omitNullValues;
        public final String className;
        public final ValueNode head = new ValueNode();
        /**
         * tail starts at the dummy head, whose own name and value are never printed.
         */
        public ValueNode tail = this.head;

        @Override
        public final String toString() {
            boolean omitNulls = this.omitNullValues;
            StringBuilder sb = new StringBuilder(32);
            sb.append(this.className);
            sb.append('{');
            ValueNode valueNode = this.head.next;
            String separator = "";
            while (valueNode != null) {
                Object value = valueNode.value;
                // Entries added as strings always print; object entries print unless they are null
                // and nulls are being omitted.
                if ((valueNode instanceof UnconditionalValueNode) || value != null || !omitNulls) {
                    sb.append(separator);
                    String name = valueNode.name;
                    // A null name prints the value alone, without "name=".
                    if (name != null) {
                        sb.append(name);
                        sb.append('=');
                    }
                    // Arrays print their contents: wrapping int[]{1, 2} gives "[[1, 2]]" from
                    // deepToString, and cutting the outer brackets leaves "[1, 2]".
                    if (value != null && value.getClass().isArray()) {
                        String deepToString = Arrays.deepToString(new Object[]{value});
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    separator = ", ";
                }
                valueNode = valueNode.next;
            }
            sb.append('}');
            return sb.toString();
        }

        public ToStringHelper(String className) {
            this.omitNullValues = false;
            this.className = className;
        }

        public final void addObjectValue(Object value, String name) {
            ValueNode valueNode = new ValueNode();
            this.tail.next = valueNode;
            this.tail = valueNode;
            valueNode.value = value;
            valueNode.name = name;
        }

        /**
         * Numbers and booleans are stored as strings in always-printed nodes, so they show even
         * when nulls are omitted; addIntValue takes the value before the name.
         */
        public final void addIntValue(int i, String name) {
            addStringValue(name, String.valueOf(i));
        }

        public final void addLongValue(String name, long j) {
            addStringValue(name, String.valueOf(j));
        }

        public final void addBooleanValue(String name, boolean z) {
            addStringValue(name, String.valueOf(z));
        }

        public final void addStringValue(String name, String value) {
            ValueNode unconditionalValueNode = new UnconditionalValueNode();
            this.tail.next = unconditionalValueNode;
            this.tail = unconditionalValueNode;
            unconditionalValueNode.value = value;
            unconditionalValueNode.name = name;
        }

        public static class ValueNode {
            public String name;
            public ValueNode next;
            public Object value;
        }

        // Printed even when null values are omitted
        public static final class UnconditionalValueNode extends ValueNode {
        }
    }
}
