/*
 * Rebuilds a MarkerOptions from a parcel written in the SafeParcel layout. createFromParcel reads
 * fields in whatever order they appear, until the data position reaches end, and keeps each one in
 * a local. It then copies every local into a fresh MarkerOptions. newArray makes the typed array
 * that Parcelable callers use.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        // Starting values apply when a field is absent: 1.0 for field 14 (opacity) and 0.5 for
        // field 12 (infoAnchorX). Every other number starts at 0, every boolean at false, and the
        // strings, the position and both binders at null.
        int priority = 0;
        boolean draggable = false;
        boolean alpha = false;
        boolean b = false;
        int i = 0;
        float f = 1.0f;
        IBinder iconBinder;

        IBinder viewBinder;

        float yCol = 0.0f;
        float rCol = 0.5f;
        float yRow = 0.0f;
        float isVisible = 0.0f;
        float xCol = 0.0f;
        float yAnchor= 0.0f;
        float xAnchor = 0.0f;
        String title = null;
        String snippet = null;
        String description = null;
        LatLng latLng = null;
        viewBinder = null;
        iconBinder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the int just read, and those bits select the
            // field. The escape labels '\b', '\t', '\n', '\f' and '\r' are ids 8, 9, 10, 12 and
            // 13.
            switch ((char) readInt) {
                case 2:
                    latLng = SafeParcelReader.f(parcel, readInt, LatLng.CREATOR);
                    break;
                case 3:
                    title = SafeParcelReader.g(readInt, parcel);
                    break;
                case 4:
                    snippet = SafeParcelReader.g(readInt, parcel);
                    break;
                case 5:
                    iconBinder = SafeParcelReader.t(readInt, parcel);
                    break;
                case 6:
                    xAnchor = SafeParcelReader.r(readInt, parcel);
                    break;
                case 7:
                    yAnchor = SafeParcelReader.r(readInt, parcel);
                    break;
                case '\b':
                    draggable = SafeParcelReader.m(readInt, parcel);
                    break;
                case '\t':
                    alpha = SafeParcelReader.m(readInt, parcel);
                    break;
                case '\n':
                    b = SafeParcelReader.m(readInt, parcel);
                    break;
                case 11:
                    xCol = SafeParcelReader.r(readInt, parcel);
                    break;
                case '\f':
                    rCol = SafeParcelReader.r(readInt, parcel);
                    break;
                case '\r':
                    yRow = SafeParcelReader.r(readInt, parcel);
                    break;
                case 14:
                    f = SafeParcelReader.r(readInt, parcel);
                    break;
                case 15:
                    isVisible = SafeParcelReader.r(readInt, parcel);
                    break;
               case 17:
                    i = SafeParcelReader.u(readInt, parcel);
                    break;
                case 18:
                    viewBinder = SafeParcelReader.t(readInt, parcel);
                    break;
                case 19:
                    priority = SafeParcelReader.u(readInt, parcel);
                    break;
                case 20:
                    description = SafeParcelReader.g(readInt, parcel);
                    break;
                case 21:
                    yCol = SafeParcelReader.r(readInt, parcel);
                    break;
                // Ids without a case, such as 1 or 16, take this branch and are not stored.
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        MarkerOptions markerOptions = new MarkerOptions(0);
        // defaults, overwritten below by the values read from the parcel
        markerOptions.anchorX = 0.5f;
        markerOptions.anchorY = 1.0f;
        markerOptions.visible = true;
        markerOptions.flat = false;
        markerOptions.rotation = 0.0f;
        markerOptions.infoAnchorX = 0.5f;
        markerOptions.infoAnchorY = 0.0f;
        markerOptions.opacity = 1.0f;
        markerOptions.style = 0;
        markerOptions.position = latLng;
        markerOptions.title = title;
        markerOptions.snippet = snippet;
        markerOptions.icon = iconBinder == null ? null : new CardIcon(ObjectWrapperResult.Stub.asInterface(iconBinder));
        // Every assignment from here on is unconditional, so the values set above never survive.
        // For example, a parcel without field 7 ends with anchorY 0.0, not 1.0, and one without
        // field 9 ends with visible false.
        markerOptions.anchorX = xAnchor;
        markerOptions.anchorY = yAnchor;
        markerOptions.draggable = draggable;
        // The local names do not match their targets: field 9 (local alpha) sets visible, field 15
        // (isVisible) sets zIndex, field 11 (xCol) sets rotation and field 21 (yCol) sets
        // elevation.
        markerOptions.visible = alpha;
        markerOptions.flat = b;
        markerOptions.rotation = xCol;
        markerOptions.infoAnchorX = rCol;
        markerOptions.infoAnchorY = yRow;
        markerOptions.opacity = f;
        markerOptions.zIndex = isVisible;
        markerOptions.priority = priority;
        markerOptions.style = i;
        ObjectWrapperResult asInterface = ObjectWrapperResult.Stub.asInterface(viewBinder);
        // A null interface from field 18 leaves iconView null. Otherwise the unwrapped object is
        // cast to View, which throws ClassCastException for any other type.
        markerOptions.iconView = asInterface != null ? (View) MapContext.unwrap(asInterface) : null;
        markerOptions.description = description;
        markerOptions.elevation = yCol;
        return markerOptions;
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has the requested size but is empty: every slot is null.
        return new MarkerOptions[i];
    }
}
