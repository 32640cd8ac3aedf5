/*
 * A BaseResult that carries its code and also keeps a Throwable.
 */
package unnamed

public class Failure<T>(code: Int, readException: Throwable) : BaseResult<T>(code) {
    public val exception: Throwable
    
    init {
        this.exception = readException
    }
}
