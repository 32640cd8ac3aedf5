/*
 * Generic interface that maps a TemporalFieldReader to a value of type R.
 */
package unnamed;

public interface Transformer2<R> {

     R transform(TemporalFieldReader reader);
}
