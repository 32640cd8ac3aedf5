package unnamed;

import androidx.compose.foundation.text.selection.CrossStatus;

public final class SelectionInfoMapper implements androidx.compose.foundation.text.selection.c {

    // Builds the selection from the handle's start and end and whether they are crossed.
    @Override
    public final androidx.compose.foundation.text.selection.b_2 a(androidx.compose.foundation.text.selection.h handle) {
        // Start and end offsets both map through the same info lookup.
        androidx.compose.foundation.text.selection.a info = handle.c;
        return new androidx.compose.foundation.text.selection.b_2(info.a(info.a), info.a(info.b), handle.a() == CrossStatus.CROSSED);
    }
}
