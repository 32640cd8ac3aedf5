/*
 * Hands the stored extras, wrapped with the owner's manager, to that manager, and calls the
 * owner's update listener only when the returned Boolean is true.
 */
package unnamed;

import android.os.Bundle;

public final class AssetPackCheckTask implements Runnable {
  public final AssetPackHost owner;
  public final Bundle extras;

  public AssetPackCheckTask(AssetPackHost owner,Bundle extras){
    this.owner=owner;
    this.extras=extras;
  }

  @Override
  public void run() {
    com.google.android.play.core.assetpacks.k assetPackManager=owner.assetPackManager;
    // Calling getClass on the manager throws NullPointerException right away if the owner has
    // none.
    assetPackManager.getClass();

    boolean before=(((Boolean)assetPackManager.b(new com.google.android.play.core.assetpacks.i(assetPackManager,extras))).booleanValue());
    if(before)
      owner.updateListener.onUpdate();
  }
}
