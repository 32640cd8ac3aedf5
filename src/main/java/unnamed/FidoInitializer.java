package unnamed;

import com.google.android.gms.internal.fido.zzaa;
import com.google.android.gms.internal.fido.zzab;

public final class FidoInitializer {

    public static final int initialFlag;

    // Creates the FIDO components when the class is loaded.
    static {
        initialFlag = 0;
        new ApiSpec.Key<>();
        new zzab();
        new zzaa();
    }
}
