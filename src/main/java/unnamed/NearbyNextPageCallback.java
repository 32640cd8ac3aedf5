package unnamed;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Address;

/**
 * Receives the address looked up from the first nearby result's URL and shows it as the pickup
 * address of the map screen; a null address changes nothing.
 */
public final class NearbyNextPageCallback implements ResultCallback5 {
    public final ResultDispatcher dispatcher;

    public NearbyNextPageCallback(ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onResult(Object result) {
        // The cast below needs dispatcher.target to be the map screen; a null address leaves the
        // pickup as it was.
        Address address = (Address) result;
        if (address != null) {
            ((GmapMainActivity) dispatcher.target).showOriginAddress(address);
        }
    }
}
