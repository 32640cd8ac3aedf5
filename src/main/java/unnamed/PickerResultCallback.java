package unnamed;

public final class PickerResultCallback implements ResultCallback5 {

    public final BookingDetailFragment hostFragment;

    public PickerResultCallback(BookingDetailFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public final void onResult(Object o) {
        PickerHelper.Result result = (PickerHelper.Result) o;

        // A detached fragment ignores the result.
        if (!hostFragment.isAdded()) return;

        if (result != null) {
            // Handle given result callback.
            int mode = PickerHelper.mode;
            ((PickerHelper.Handler) null).handle(hostFragment.activity, hostFragment.app, result);
            return;
        }
        // A null result falls back to a call dialog for the logged-in phone number.
        TaxiHelper.showCallDialog(hostFragment.activity,
                hostFragment.app.loginInfo.serviceTel , "1");
    }
}
