package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A marker on a MarkerFactory map. Two items are equal when they stand for the same map marker,
 * so an item handed to a click listener finds the one kept when it was added. The tag lives on
 * the map marker and is shared by all items for it.
 */
public final class MarkerItem {
    /**
     * All state lives on the map marker. This wrapper adds only equality and hashing.
     */
    public final Marker marker;

    public MarkerItem(@NonNull Marker marker) {
        this.marker = marker;
    }

    public void remove() {
        marker.remove();
    }

    public Object getTag() {
        return marker.getTag();
    }

    public void setTag(Object tag) {
        marker.setTag(tag);
    }

    /** The pick-up guide page this marker stands for, kept as the map marker's tag. */
    public void setGuideUrl(String url) {
        // Uses the same tag slot as setTag, so a guide url replaces any other tag.
        marker.setTag(url);
    }

    public String getTitle() {
        return marker.getTitle();
    }

    public void setTitle(String title) {
        marker.setTitle(title);
    }

    public String getSnippet() {
        return marker.getSnippet();
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void setPosition(LatLng position) {
        marker.setPosition(position);
    }

    public void setIcon(BitmapDescriptor icon) {
        marker.setIcon(icon);
    }

    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public void setRotation(float rotation) {
        marker.setRotation(rotation);
    }

    public void setZIndex(float zIndex) {
        marker.setZIndex(zIndex);
    }

    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    public void hideInfoWindow() {
        marker.hideInfoWindow();
    }

    public boolean isInfoWindowShown() {
        return marker.isInfoWindowShown();
    }

    @Override
    public boolean equals(Object other) {
        // Compares the wrapped markers, since the map hands out a new MarkerItem per event.
        return other instanceof MarkerItem && marker.equals(((MarkerItem) other).marker);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, so items work as HashMap keys.
        return marker.hashCode();
    }
}
