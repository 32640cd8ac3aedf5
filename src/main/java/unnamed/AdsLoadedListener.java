package unnamed;

import com.obtetec.gettaxi.bean.AdvertisementDatas;

import java.util.ArrayList;

/**
 * The dispatch dialog's ads have loaded into the app's config (the task hands over null): the
 * pager is filled again while the dialog is still up.
 */
public final class AdsLoadedListener implements ResultCallback5<ArrayList<AdvertisementDatas>> {
    public final DispatchDialog dialog;

    public AdsLoadedListener(DispatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(ArrayList<AdvertisementDatas> result) {
        // The result itself is not read. The pager is rebuilt only while the dialog is still
        // showing.
        if (dialog.isShowing()) {
            dialog.setupAds();
        }
    }
}
