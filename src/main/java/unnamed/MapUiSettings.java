package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.UiSettings;

/**
 * The gesture and control switches of a MarkerFactory map; each call takes effect at once.
 */
public final class MapUiSettings {
    /**
     * Kept as given. Every call writes straight through to the map's own settings.
     */
    public final UiSettings settings;

    public MapUiSettings(@NonNull UiSettings settings) {
        this.settings = settings;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        settings.setScrollGesturesEnabled(enabled);
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        settings.setZoomGesturesEnabled(enabled);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        settings.setRotateGesturesEnabled(enabled);
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        settings.setTiltGesturesEnabled(enabled);
    }

    public void setCompassEnabled(boolean enabled) {
        settings.setCompassEnabled(enabled);
    }

    public void setMapToolbarEnabled(boolean enabled) {
        settings.setMapToolbarEnabled(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        settings.setZoomControlsEnabled(enabled);
    }

    /**
     * The button shows only while the map's my-location layer is on.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        settings.setMyLocationButtonEnabled(enabled);
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        settings.setIndoorLevelPickerEnabled(enabled);
    }

    /**
     * The disable methods are fixed-false forms of the setters above.
     */
    public void disableRotateGestures() {
        settings.setRotateGesturesEnabled(false);
    }

    public void disableTiltGestures() {
        settings.setTiltGesturesEnabled(false);
    }

    /**
     * disableTilt and disableRotate are second names for the same calls.
     */
    public void disableTilt() {
        disableTiltGestures();
    }

    public void disableRotate() {
        disableRotateGestures();
    }

    public void disableCompass() {
        settings.setCompassEnabled(false);
    }

    public void disableMapToolbar() {
        settings.setMapToolbarEnabled(false);
    }

    public void disableZoomControls() {
        settings.setZoomControlsEnabled(false);
    }

    public void disableMyLocationButton() {
        settings.setMyLocationButtonEnabled(false);
    }

    public void disableIndoorLevelPicker() {
        settings.setIndoorLevelPickerEnabled(false);
    }
}
