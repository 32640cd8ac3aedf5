/*
 * Passes an asset pack object and a TaskCompletionSource straight to AssetPackTaskCallback, adding
 * no behavior of its own.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AssetPackCompletionTask extends AssetPackTaskCallback {

  public AssetPackCompletionTask(com.google.android.play.core.assetpacks.a assetPacks, TaskCompletionSource source) {
    super(assetPacks, source);
  }
}
