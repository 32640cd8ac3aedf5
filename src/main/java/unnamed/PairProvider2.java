/*
 * Factory that builds a new PackComponent from the objects supplied by two providers.
 */
package unnamed;

public final class PairProvider2 implements SdkConfigSource {
    public final SingleInstanceProvider first;
    public final SingleInstanceProvider second;

    public PairProvider2(SingleInstanceProvider singleInstanceProvider, SingleInstanceProvider singleInstanceProvider2) {
        this.first = singleInstanceProvider;
        this.second = singleInstanceProvider2;
    }

    @Override
    public final Object get() {
        // Each call to get() creates a new PackComponent. The providers must yield the cast types,
        // or a ClassCastException follows.
        return new PackComponent((com.google.android.play.core.assetpacks.b_2) this.first.get(), (PackConfig) this.second.get());
    }
}
