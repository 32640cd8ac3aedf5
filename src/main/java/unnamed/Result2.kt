package unnamed

sealed class Result2<out T> {
    data class Success<T>(val value: T) : Result2<T>()
    data class Failure(val cause: Throwable) : Result2<Nothing>() {
        init {
            // the message is read but not kept
            cause.message
        }
    }
}
