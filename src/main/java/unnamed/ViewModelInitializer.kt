/*
 * Ignores the creation extras and returns whatever a_2 produces.
 */
package unnamed

internal class ViewModelInitializer : (ViewModelCreationExtras) -> Any {
    override fun invoke(extras: ViewModelCreationExtras): Any {
        return androidx.navigation.fragment.a.a_2()
    }
}
