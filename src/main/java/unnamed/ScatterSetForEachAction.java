/*
 * Passes each element in a full slot of a ScatterSet-backed set to a consumer, as a Function0 that
 * returns Unit.
 */
package unnamed;

import androidx.collection.ScatterSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScatterSetForEachAction implements Function0 {
    public final MutableElementSet set;
    public final ObjectConsumer consumer;

    /**
     * Arguments come consumer first and set second, the reverse of field order.
     */
    public ScatterSetForEachAction(ObjectConsumer objectConsumer, MutableElementSet elementSet) {
        this.set = elementSet;
        this.consumer = objectConsumer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ScatterSet scatterSet = this.set;
        Object[] objArr = scatterSet.elements;
        long[] jArr = scatterSet.metadata;
        // length is the index of the last metadata word scanned; a one-word array gives -1, and
        // nothing is visited.
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // skip groups whose slots are all empty or deleted
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // i2 is 8 for every word before the last and 7 for the last: with 3 words,
                    // length is 1, so word 0 visits elements 0 to 7 and word 1 visits elements 8
                    // to 14.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // a slot byte below 0x80 marks a full slot
                        if (((char) (j & 255)) < 128) {
                            this.consumer.accept(objArr[(i << 3) + i3]);
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}
