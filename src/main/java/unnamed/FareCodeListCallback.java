/*
 * Result callback that passes a non-empty fare-code list to its adapter. A null or empty result
 * leaves the adapter's current items unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class FareCodeListCallback implements ResultCallback5 {
    public final FareCodeAdapter adapter;

    public FareCodeListCallback(FareCodeAdapter fareCodeAdapter) {
        this.adapter = fareCodeAdapter;
    }

    @Override
    public final void onResult(Object result) {
        ArrayList fareCodeList = (ArrayList) result;
        if(fareCodeList != null && fareCodeList.size() > 0){
            adapter.setItems(fareCodeList);
        }
    }

}
