/*
 * Holds the context and collaborators of a binder service that registers under the interface
 * descriptor passed to the base class. The constructor only stores them, and the logger is tagged
 * with this class's simple name.
 */
package unnamed;

import android.content.Context;

public final class AssetPackExtractionService extends BinderServiceBase {
    public final Context context;
    public final PackExtractor extractor;
    public final com.google.android.play.core.assetpacks.b_2 packService;
    public final ContextBoundService zipExtractor;
    public final ExtractionNotifier notifier;
    public final TaggedLogger logger = new TaggedLogger("AssetPackExtractionService");

    public AssetPackExtractionService(Context context, com.google.android.play.core.assetpacks.b_2 packService, PackExtractor extractor, ContextBoundService zipExtractor, ExtractionNotifier notifier) {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
        this.context = context;
        this.packService = packService;
        this.extractor = extractor;
        this.zipExtractor = zipExtractor;
        this.notifier = notifier;
    }
}
