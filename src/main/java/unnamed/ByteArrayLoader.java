/*
 * Adapts Glide's model loading to in-memory byte arrays. A factory builds a ByteArrayLoader around
 * a ByteConverter that turns the array into a ByteBuffer or an InputStream. buildLoadData pairs a
 * key made from the array with a ByteArrayFetcher. The fetcher runs the converter synchronously
 * when Glide asks for data. No I/O is involved, so the fetcher has nothing to clean up or cancel.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A {@link ModelLoader} that directly loads Data from a model that is a byte array.
 *
 * @param <Data> The type of data that will be obtained for this model.
 */
public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    /**
     * Shared by every fetcher this loader builds, and it fixes the Data type the loader reports.
     */
    public final ByteConverter<Data> decoder;

    /**
     * Turns the raw array into the requested data type; getDataClass must return the class of
     * whatever decode produces.
     */
    public interface ByteConverter<Data> {
        Class<Data> getDataClass();

        Data decode(byte[] bytes);
    }

    public ByteArrayLoader(ByteConverter<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(
            @NonNull byte[] bytes, int width, int height, @NonNull Options options) {
        // The key is built from the array alone and width, height and options are ignored, because
        // the bytes already hold the full data; decoding waits until the fetcher's loadData runs.
        return new ModelLoader.LoadData<>(new ObjectKey(bytes), new ByteArrayFetcher<>(bytes, decoder));
    }

    @Override
    public boolean handles(@NonNull byte[] bytes) {
        // Every byte array is accepted, including an empty one, so this loader never declines a
        // byte[] model.
        return true;
    }

    /** Factory for loading {@link ByteBuffer}s of byte arrays. */
    public static final class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        @NonNull
        public ModelLoader<byte[], ByteBuffer> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(
                    new ByteConverter<ByteBuffer>() {
                        @Override
                        public ByteBuffer decode(byte[] model) {
                            // wrap shares the array rather than copying it, so later changes to
                            // the array show through the buffer.
                            return ByteBuffer.wrap(model);
                        }

                        @Override
                        public Class<ByteBuffer> getDataClass() {
                            return ByteBuffer.class;
                        }
                    });
        }
    }

    /** Factory for loading {@link InputStream}s of byte arrays. */
    public static final class ByteStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory registry) {
            return new ByteArrayLoader<>(
                    new ByteConverter<InputStream>() {
                        @Override
                        public InputStream decode(byte[] model) {
                            // Reads straight from the array without copying, and each fetch gets a
                            // fresh stream positioned at the start.
                            return new ByteArrayInputStream(model);
                        }

                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }
                    });
        }
    }

    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final ByteConverter<Data> decoder;

        public ByteArrayFetcher(byte[] bytes, ByteConverter<Data> decoder) {
            this.bytes = bytes;
            this.decoder = decoder;
        }

        @Override
        public void loadData(
                @NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Data> callback) {
            // Converts on the calling thread and reports once; an exception from decode propagates
            // out of loadData instead of reaching the callback's failure path.
            callback.onDataReady(decoder.decode(bytes));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // Delegates so the reported class always matches the converter in use.
            return decoder.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as local because the bytes are already in memory and are not fetched from
            // elsewhere.
            return DataSource.LOCAL;
        }
    }
}
