/*
 * Mutable holder of public fields for flex line layout: line start, end, index and width,
 * counters, a wrap flag, layout params and the collected lines.
 */
package unnamed;

import java.util.ArrayList;

public final class FlexLineState {

    public int[] indices = null;

    public int lineWidth;

    public int lineStart;

    public int lineEnd;

    public int lineIndex;

    public int i = 0;
    public int j = 0;

    public boolean isWrapped;

    public int lineCount;

    public FlexLayoutParams layoutParams;

    public final ArrayList flexLines = new ArrayList<>();
}
