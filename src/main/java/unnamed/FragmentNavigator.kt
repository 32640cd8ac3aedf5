package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Opens a screen of the rental's navigation graph through an action, with the input that the
 * contract puts into its arguments; the host is the fragment whose navigation it goes through.
 */
class FragmentNavigator<I>(
    private val contract: FeatureFlag<I>,
    private val actionId: Int,
    private val host: () -> Fragment,
) {
    fun launch(input: I) {
        // host is called on each launch, so the fragment is looked up when navigating, not when
        // the navigator is built.
        host().findNavController().navigate(actionId, contract.toBundle(input))
    }
}

/** A navigator for a screen that hands back no result, so onResult is not called. */
fun <I> fragmentNavigator(contract: FeatureFlag<I>, actionId: Int, host: () -> Fragment, onResult: () -> Unit) =
    FragmentNavigator(contract, actionId, host)

/**
 * Same as fragmentNavigator. onResult is ignored here too.
 */
fun <I> createNavigator(contract: FeatureFlag<I>, actionId: Int, host: () -> Fragment, onResult: () -> Unit) =
    FragmentNavigator(contract, actionId, host)

/**
 * Another name for launch.
 */
fun <I> FragmentNavigator<I>.navigate(input: I) = launch(input)
