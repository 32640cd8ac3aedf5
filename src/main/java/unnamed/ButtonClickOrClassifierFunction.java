/*
 * Zero-argument function whose kind field selects between firing a button's click callback and
 * reading the classifier of the first type in a list.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import zendesk.ui.android.conversation.carousel.CarouselCellView;

public final class ButtonClickOrClassifierFunction implements Function0 {
    public final int kind;
    public final Object payload;

    public ButtonClickOrClassifierFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ButtonState cellState = (ButtonState) this.payload;
                int i = CarouselCellView.r;
                // The button state passes itself to its own onClick callback, and the call then
                // returns Unit.
                cellState.onClick.invoke(cellState);
                return Unit.INSTANCE;
            default:
                // Here the payload must be a non-empty list of KType, because get(0) throws on an
                // empty list.
                return ((KType) ((List) this.payload).get(0)).getClassifier();
        }
    }
}
