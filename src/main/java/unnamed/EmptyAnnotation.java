/*
 * A shared instance of the memberless Marker2 annotation. Any Marker2 compares equal to it.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class EmptyAnnotation implements Marker2 {

	public static final EmptyAnnotation instance = new EmptyAnnotation();

	@Override 
	public final Class<? extends Annotation> annotationType() {
		return Marker2.class;
	}

	@Override 
	public final boolean equals(Object obj) {
		return obj instanceof Marker2;
	}

	@Override 
	public final int hashCode() {
		// Zero follows the Annotation hashCode rule, which sums member hashes, for an annotation
		// with no members.
		return 0;
	}

	@Override
	public final String toString() {
		return "@" + Marker2.class.getName() + "()";
	}
}
