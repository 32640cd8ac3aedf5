/*
 * IInterface subtype declaring zzd taking a Location and argument-less zze.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;

public interface sxb extends IInterface {

  public void zzd(Location location);

  public void zze();
}
