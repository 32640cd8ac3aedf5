/*
 * Function that casts its argument to Schema and otherwise ignores it, returning a new Projection
 * built from the stored spec.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ProjectionMapper implements Function1 {
    public final ProjectionSpec spec;

    public ProjectionMapper(ProjectionSpec spec) {
        this.spec = spec;
    }

    @Override
    public final Object invoke(Object p1) {
        Schema schema = (Schema) p1;
        return new Projection(this.spec);
    }
}
