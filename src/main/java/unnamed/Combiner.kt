/*
 * Abstract holder for a function that combines two Int values into one.
 */
package unnamed

abstract class Combiner(val combiner: (Int, Int) -> Int) {
    constructor() : this(throw NullPointerException())
}
