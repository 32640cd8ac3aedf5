package unnamed;

import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.callcar.OffsetClickListener;
import com.obtetec.gettaxi.callcar.OffsetFragment;
import com.obtetec.gettaxi.callcar.OnCar;

/**
 * The offset picked on board was sent to the server: the trip screen shows it and asks for the
 * work again.
 */
public final class OffsetResultListener implements OffsetFragment.OffsetListener {
    public final OffsetClickListener owner;

    public OffsetResultListener(OffsetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onOffsetSelected(Offset offset) {
        OnCar onCar = owner.onCar;
        // A closing screen ignores the result.
        if (onCar.isFinishing()) {
            return;
        }
        // Without payState the offset is not stored, but the screen still shows it and refreshes
        // the works.
        if (onCar.payState != null) {
            onCar.payState.setOffset(offset);
        }
        onCar.showOffset();
        onCar.refreshWorks();
    }
}
