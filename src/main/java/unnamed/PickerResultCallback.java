package unnamed;

/**
 * Result of the driver number lookup for a booking: the found number is offered for a call; with
 * none, the service number of the login config is offered instead.
 */
public final class PickerResultCallback implements ResultCallback5 {

    public final BookingDetailFragment hostFragment;

    public PickerResultCallback(BookingDetailFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public final void onResult(Object o) {
        String calledNumber = (String) o;

        // A detached fragment ignores the result.
        if (!hostFragment.isAdded()) return;

        if (calledNumber != null && calledNumber.length() > 0) {
            TaxiHelper.showCallDialog(hostFragment.activity, calledNumber, "1");
            return;
        }
        // A null result falls back to a call dialog for the service number.
        TaxiHelper.showCallDialog(hostFragment.activity,
                hostFragment.app.loginInfo.serviceTel, "1");
    }
}
