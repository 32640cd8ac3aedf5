package unnamed;

import android.view.MotionEvent;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

public final class InputSourceChecker implements ValueSupplier {
    public static final InputSourceChecker INSTANCE = new InputSourceChecker();

    /**
     * True only when every bit of source is set in the event's source mask. For example,
     * SOURCE_TOUCHSCREEN (0x1002) matches only if both 0x1000 and 0x0002 are present.
     */
    public static boolean hasSource(MotionEvent motionEvent, int source) {
        return (motionEvent.getSource() & source) == source;
    }

    @Override
    public Object zza() {
        List entries = FlagRegistry.entries;
        return zzpc.zzad();
    }
}
