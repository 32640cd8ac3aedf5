/*
 * Binder stub that dispatches incoming transactions by code. Each handled code reads its
 * parcelable arguments with zac.zaa and calls zac.zad on the parcel, then the method writes the
 * no-exception header to the reply and returns true; unknown codes return false. Codes 3, 4, 6, 7
 * and 9 only read their arguments. Code 8 posts a ResultRunnable carrying the route info to the
 * handler of this object viewed as SignInCallbacks, so that work runs on the handler's thread
 * instead of the binder thread.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zac;

public abstract class ParcelableCallbackStub extends com.google.android.gms.internal.base.zab {
    @Override
    public final boolean zaa(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 3: {
                BindingUpdate bindingUpdate = (BindingUpdate) zac.zaa(parcel, BindingUpdate.CREATOR);
                ParcelableUserInfo userInfo = (ParcelableUserInfo) zac.zaa(parcel, ParcelableUserInfo.CREATOR);
                zac.zad(parcel);
                break;
            }
            case 4: {
                Status status = (Status) zac.zaa(parcel, Status.CREATOR);
                zac.zad(parcel);
                break;
            }
            case 6: {
                Status status = (Status) zac.zaa(parcel, Status.CREATOR);
                zac.zad(parcel);
                break;
            }
            case 7: {
                Status status = (Status) zac.zaa(parcel, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) zac.zaa(parcel, GoogleSignInAccount.CREATOR);
                zac.zad(parcel);
                break;
            }
            case 8: {
                ParcelableRouteInfo routeInfo = (ParcelableRouteInfo) zac.zaa(parcel, ParcelableRouteInfo.CREATOR);
                zac.zad(parcel);
                // The cast requires every concrete subclass that receives code 8 to be a
                // SignInCallbacks; any other subclass throws ClassCastException here.
                SignInCallbacks signInCallbacks = (SignInCallbacks) this;
                ResultRunnable resultRunnable = new ResultRunnable(signInCallbacks, routeInfo);
                signInCallbacks.handler.post(resultRunnable);
                break;
            }
            case 9: {
                ParcelableStatusInfo statusInfo = (ParcelableStatusInfo) zac.zaa(parcel, ParcelableStatusInfo.CREATOR);
                zac.zad(parcel);
                break;
            }
            default:
                return false;
        }
        // The reply gets its no-exception header only for handled codes; the default branch
        // returns false before writing to it.
        parcel2.writeNoException();
        return true;
    }

    public ParcelableCallbackStub(String str) {
        super(str);
    }
}
