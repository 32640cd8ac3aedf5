/*
 * Fixed AppUpdateOptions value: the update type is always 1 and asset-pack deletion is always
 * false, with equality, hashing and text built from those two values.
 */
package unnamed;

public final class AppUpdateOptions2 extends AppUpdateOptions {

  /**
   * Set only by the constructor, always to 1.
   */
  public final int appUpdateType;

  public AppUpdateOptions2() {
    this.appUpdateType = 1;
  }

  @Override
  public final boolean allowAssetPackDeletion() {
    return false;
  }

  @Override
  public final int appUpdateType() {
    return appUpdateType;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof AppUpdateOptions) {
      AppUpdateOptions target = (AppUpdateOptions) obj;
      // Any AppUpdateOptions subtype is equal if it reports the same type and a false deletion
      // flag, so equality does not depend on the concrete class.
      if (this.appUpdateType == target.appUpdateType() && !target.allowAssetPackDeletion()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // 1237 is the hash Java gives Boolean false, mixed in for the fixed deletion flag.
    return ((this.appUpdateType ^ 1000003) * 1000003) ^ 1237;
  }

  @Override
  public final String toString() {
    return MessageBuilder.build(this.appUpdateType, "AppUpdateOptions{appUpdateType=", ", allowAssetPackDeletion=false}");
  }

}
