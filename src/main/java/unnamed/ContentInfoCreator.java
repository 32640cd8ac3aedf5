/*
 * Rebuilds a ParcelableUriData from a Parcel. It reads field headers until the position reaches
 * the bound from SafeParcelReader.A, collects a title, a subtitle and two flags, then fills a new
 * object and derives its imageUri.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ContentInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Uri imageUri = null;
        String title = null;
        String subtitle = null;
        boolean enabled = false;
        boolean visible = false;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // There is no case for field 1, so a header with that id goes to the default branch
            // like any unknown id.
            switch ((char)header) {
                case 2:
                    title = SafeParcelReader.g(header, parcel);
                    break;
                case 3:
                    subtitle = SafeParcelReader.g(header, parcel);
                    break;
                case 4:
                    enabled = SafeParcelReader.m(header, parcel);
                    break;
                case 5:
                    visible = SafeParcelReader.m(header, parcel);
                    break;
                default:
                    SafeParcelReader.z(header, parcel);
            }
        }

        SafeParcelReader.l(end, parcel);
        ParcelableUriData data = new ParcelableUriData();
        data.title = title;
        data.subtitle = subtitle;
        data.enabled = enabled;
        data.visible = visible;
        // imageUri is parsed from the subtitle string, field 3, and stays null when the subtitle
        // is null or empty; flags missing from the parcel stay false.
        if (!TextUtils.isEmpty(subtitle)) {
            imageUri = Uri.parse(subtitle);
        }

        data.imageUri = imageUri;
        return data;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableUriData[size];
    }
}
