// Stand-in for Google Play's in-app update state (com.google.android.play:app-update, not served
// here): the availability that the store answered (2 = an update is available) and which update
// flows it allows (1 = immediate). See UpdateManagerFactory.
package unnamed;

public final class UpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    private final int availability;

    public UpdateInfo(int availability) {
        this.availability = availability;
    }

    public int getAvailability() {
        return availability;
    }

    /**
     * Ignores type, unlike Play's per-type check.
     */
    public boolean isTypeAllowed(int type) {
        return availability == 2;
    }
}
