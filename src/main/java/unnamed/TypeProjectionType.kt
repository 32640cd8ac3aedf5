/*
 * Yields the KotlinType of a stored TypeProjection. Each invoke calls getType() at that moment
 * instead of caching the result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

public class TypeProjectionType(typeProjection: TypeProjection) : Function0<KotlinType> {
    public val typeProjection: TypeProjection
    
    init {
        this.typeProjection = typeProjection
    }
    
    public override operator fun invoke(): KotlinType {
        return this.typeProjection.getType()
    }
}
