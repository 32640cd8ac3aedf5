/*
 * Call adapter factory that handles only Call return types and wraps each call so its callbacks
 * run on a chosen executor. get checks the raw type, takes the response type from the first type
 * argument, and passes no executor when Marker2 is among the annotations. ExecutorCallbackCall
 * forwards cancel, request and isCanceled straight to the delegate. It reposts the results of
 * enqueue through the executor.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import retrofit2.Utils;

public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor executor) {
        this.callbackExecutor = executor;
    }

    @Override
    public final CallAdapter get(Type type, Annotation[] annotations) {
        if (Utils.getRawType(type) != Call.class) {
            // Null means this factory supplies no adapter for this type.
            return null;
        }
        if (type instanceof ParameterizedType) {
            // For Call<? extends Foo> the upper bound Foo is taken; for Call<List<String>> the
            // response type is List<String>.
            Type responseType = Utils.getParameterUpperBound(0, (ParameterizedType) type);
            // With Marker2 present the adapter gets a null executor instead of callbackExecutor.
            Executor executor = Utils.isAnnotationPresent(annotations, Marker2.class) ? null : this.callbackExecutor;
            return new ExecutorCallAdapter(responseType, executor);
        }
        // Reached for a raw Call with no type argument.
        throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
    }

    public static final class ExecutorCallbackCall<T> implements Call<T> {
        public final Executor callbackExecutor;
        public final Call<T> delegate;

        public ExecutorCallbackCall(Executor executor, Call<T> call) {
            this.callbackExecutor = executor;
            this.delegate = call;
        }

        @Override
        public final void cancel() {
            this.delegate.cancel();
        }

        @Override
        public final Call<T> clone() {
            // The copy wraps a fresh clone of the delegate but keeps the same executor, so its
            // callbacks land where the original's do.
            return new ExecutorCallbackCall<>(this.callbackExecutor, this.delegate.clone());
        }

        @Override
        public final Request request() {
            return this.delegate.request();
        }

        @Override
        public final boolean isCanceled() {
            return this.delegate.isCanceled();
        }

        @Override
        public final void enqueue(final Callback<T> callback) {
            this.delegate.enqueue(new Callback<T>() {
                @Override
                public final void onFailure(Call<T> call, final Throwable th) {
                    // Reports the wrapper rather than the delegate's call, so the callback sees
                    // the same Call object it was enqueued on.
                    ExecutorCallbackCall.this.callbackExecutor.execute(
                            () -> callback.onFailure(ExecutorCallbackCall.this, th));
                }

                @Override
                public final void onResponse(Call<T> call, final Response<T> response) {
                    ExecutorCallbackCall.this.callbackExecutor.execute(
                            () -> callback.onResponse(ExecutorCallbackCall.this, response));
                }
            });
        }
    }
}
