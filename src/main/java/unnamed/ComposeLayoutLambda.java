/*
 * One Function1 class holding two callbacks chosen by type. Type 0 handles each entry of a list
 * paired with a measure result's pairs, and any other type handles one item using a
 * PaddingModifier's offsets. Both cases take the layout scope as their argument, pass it to s.a
 * calls, and return Unit.
 */
package unnamed;

import androidx.compose.ui.layout.s;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeLayoutLambda implements Function1 {
    public final int type;
    public final Object first;
    public final Object second;

    public ComposeLayoutLambda(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                List<s> list = (List) this.first;
                MeasureResult measureResult = (MeasureResult) this.second;
                s.a layout = (s.a) obj;
                // Pairs come from ListUtils.pairsOf; a null result handles nothing.
                ArrayList list2 = ListUtils.pairsOf(list, measureResult.pairs);
                if (list2 != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        Pair pair = (Pair) list2.get(i);
                        s placeable = (s) pair.component1();
                        Function0 offsetProvider = (Function0) pair.component2();
                        // An entry without an offset function is passed 0L; otherwise the
                        // function's PackedLatLng supplies the packed long.
                        if (offsetProvider == null) {
                            s.a.t(layout, placeable, 0L);
                        } else {
                            long packed = ((PackedLatLng) offsetProvider.invoke()).packed;
                            s.a.t(layout, placeable, packed);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                PaddingModifier modifier = (PaddingModifier) this.first;
                s placeable2 = (s) this.second;
                s.a layout2 = (s.a) obj;
                // The enabled flag chooses s.a.u over s.a.p; both get startPadding and topPadding,
                // each passed through s0 on the scope.
                if (modifier.enabled) {
                    s.a.u(layout2, placeable2, layout2.s0(modifier.startPadding), layout2.s0(modifier.topPadding));
                } else {
                    s.a.p(layout2, placeable2, layout2.s0(modifier.startPadding), layout2.s0(modifier.topPadding));
                }
                return Unit.INSTANCE;
        }
    }
}
