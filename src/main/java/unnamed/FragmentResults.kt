package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.energyworldlmited.save.R

/**
 * Opens the rental address add screen from a fragment and hands the address it answers with to
 * the fragment (see [FragmentResults.register]).
 */
class FragmentResultLauncher internal constructor(
    private val navigator: RentalNavigator<String, *>,
    private val actionId: Int,
) {
    /** Opens the screen with [text] as its "address" argument, which it searches for. */
    fun run(text: String) {
        // The text goes into the bundle's "address" entry through the contract made in register.
        navigator.navigate(actionId, text)
    }
}

/**
 * Holds no state; each register call builds its own navigator and launcher.
 */
object FragmentResults {
    /**
     * Registers [onResult] for the answer under [key], read with [contract]; the launcher opens
     * the screen by [actionId].
     */
    fun <O> register(
        fragment: Fragment,
        key: String,
        contract: BundleArgsContract<*, O>,
        onResult: (O) -> Unit,
        actionId: Int = R.id.action_to_rentalAddressAddFragment,
    ): FragmentResultLauncher {
        // The input side always sends the text as "address". The output side reads through the
        // caller's contract, so only that contract's fromBundle is used, never its toBundle.
        val textArgs = object : BundleArgsContract<String, O>() {
            override fun toBundle(input: String): Bundle = bundleOf("address" to input)
            override fun fromBundle(bundle: Bundle?): O = contract.fromBundle(bundle)
        }
        // key and onResult go to the navigator built here. The launcher keeps only that navigator
        // and the action id.
        return FragmentResultLauncher(RentalNavigator(fragment, key, textArgs, onResult), actionId)
    }
}

/**
 * Opens an editor screen by [actionId] and passes the text it answers with to the fragment. The
 * answer comes back under the contract's class name, as with [NavigationRouter.provide].
 */
class ResultNavigation<I, O>(
    fragment: Fragment,
    private val actionId: Int,
    contract: BundleArgsContract<I, O>,
    onResult: (O) -> Unit,
) {
    /**
     * Built when this object is made, with null as the third argument, before any navigate call.
     */
    private val navigator = NavigationRouter.provide(fragment, contract, null, onResult)

    /**
     * Opens actionId with input passed through the contract.
     */
    fun navigate(input: I) = navigator.navigate(actionId, input)
}

/** Editors answer with (title id, text); [onResult] gets the text. */
fun <I> Fragment.registerResultNavigation(
    contract: BundleArgsContract<I, Pair<Int, String>>,
    actionId: Int,
    onResult: (String?) -> Unit,
): ResultNavigation<I, Pair<Int, String>> = ResultNavigation(this, actionId, contract) { onResult(it.second) }

/** [observer] gets the editor's whole answer (title id, text), as the account's update listeners read it. */
fun <I> Fragment.registerResultNavigation(
    contract: BundleArgsContract<I, Pair<Int, String>>,
    actionId: Int,
    observer: ValueObserver,
): ResultNavigation<I, Pair<Int, String>> = ResultNavigation(this, actionId, contract) { observer.onChanged(it) }
