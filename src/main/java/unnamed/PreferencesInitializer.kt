package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.obtetec.util.PreferenceProperty
import com.obtetec.util.TmcApplication

/** The preferences that a PreferenceProperty keeps its value in: the app's, named by its package. */
class PreferencesInitializer(private val property: PreferenceProperty<*>) : () -> SharedPreferences {
    /**
     * Looked up on each call and not cached; properties with the same packageName share one
     * preferences file.
     */
    override fun invoke(): SharedPreferences =
        TmcApplication.ContextProvider.getContext().getSharedPreferences(property.packageName, Context.MODE_PRIVATE)
}
