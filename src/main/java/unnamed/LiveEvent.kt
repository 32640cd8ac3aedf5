package unnamed

import androidx.lifecycle.MutableLiveData

/** A LiveData of events (a card adapter's selections): [emit] hands a value to the observers. */
class LiveEvent<T> : MutableLiveData<T>() {
    fun emit(value: T) {
        // setValue must run on the main thread; elsewhere postValue is the LiveData call.
        setValue(value)
    }
}
