/*
 * Converts raw multi-factor entries into phone or TOTP info objects and drops entries that match
 * neither kind. It also turns a nullable list of entries into a non-null list.
 */
package unnamed

import android.text.TextUtils
import com.google.android.gms.internal.firebase_auth_api.zzahy

class MfaInfoConverter : ManagedResource {

    companion object {

        @JvmStatic
        fun convertInfo(mfaInfo: zzahy?): MfaInfo? {
            if (mfaInfo == null) {
                return null
            } else if (!TextUtils.isEmpty(mfaInfo.zze())) {
                return PhoneMfaInfo(
                    mfaInfo.zza(),
                    mfaInfo.zzd(),
                    mfaInfo.zzc(),
                    Preconditions.checkNotEmpty(mfaInfo.zze()),
                )
            } else if (mfaInfo.zzb() != null) {
                // The argument order here differs from the phone case: zzd and zzc come first and
                // zza third.
                return TotpMfaInfo(
                    mfaInfo.zzd(),
                    mfaInfo.zzc(),
                    mfaInfo.zza(),
                    Preconditions.checkNotNull(mfaInfo.zzb(), "totpInfo cannot be null."),
                )
            }
            // This is reached when zze is empty and zzb is null.
            return null
        }

        @JvmStatic
        fun convertInfoList(mfaInfo: List<zzahy>?): ArrayList<MfaInfo> {
            val result = ArrayList<MfaInfo>()
            // A null list gives an empty list. Entries that convert to null are skipped, so the
            // result may be shorter than the input.
            return mfaInfo?.let {
                for (i in mfaInfo) {
                    convertInfo(i)?.let { result.add(it) }
                }
                result
            }
                ?: result
        }
    }

    override fun shutdown() {}

    override fun isAvailable(): Boolean = true
}
