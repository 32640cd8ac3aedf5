/*
 * Value object that pairs a userAgent key with a list of used dates. It exposes them through
 * KeyedStringList's getKey and getValues and compares with any KeyedStringList by those two
 * values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatRecord extends KeyedStringList {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatRecord(String userAgent, ArrayList usedDates) {
        // Only userAgent is checked here; a null usedDates is accepted but makes equals and
        // hashCode throw. The list is kept as passed in, so later changes to it show through
        // getValues.
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
        } else {
            throw new NullPointerException("Null userAgent");
        }
    }

    @Override
    public final String getKey() {
        return this.userAgent;
    }

    @Override
    public final List<String> getValues() {
        return this.usedDates;
    }

    @Override
    public final boolean equals(Object o) {
        return o == this ? true : (!(o instanceof KeyedStringList) ? false : (this.userAgent.equals(((KeyedStringList)o).getKey()) ? this.usedDates.equals(((KeyedStringList)o).getValues()) : false));
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.userAgent.hashCode();
        return this.usedDates.hashCode() ^ h * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HeartBeatResult{userAgent=");
        sb.append(this.userAgent);
        sb.append(", usedDates=");
        sb.append(this.usedDates);
        sb.append("}");
        return sb.toString();
    }
}
