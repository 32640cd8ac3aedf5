/*
 * Glide data fetcher base that reads an asset synchronously: loadData asks the subclass to open
 * the asset path, keeps the result for cleanup, and reports either that result or the IOException
 * to the callback. cleanup later hands the kept value back to the subclass to release, and the
 * data source is always reported as local.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

public abstract class AssetFetcher<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    /**
     * Set only by a successful loadData; it stays null when opening failed, so cleanup then does
     * nothing.
     */
    public T data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public final void cleanup() {
        T data = this.data;
        if (data == null) {
            return;
        }

        try {
            releaseData(data);
        } catch (IOException e) {
        }
    }

    @Override
    public final void cancel() {
    }

    @NonNull
    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
        try {
            T result = this.openData(this.assetManager, this.assetPath);
            this.data = result;
            callback.onDataReady(result);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    public abstract T openData(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void releaseData(T data) throws IOException;
}
