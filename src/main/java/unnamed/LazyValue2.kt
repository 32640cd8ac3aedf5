package unnamed

abstract class LazyInstance2<T>(@JvmField val initializer: () -> T)
{
    // Not meant to be called; always throws.
    constructor() : this(throw NullPointerException())
    
}
