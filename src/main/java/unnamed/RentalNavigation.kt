package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

/**
 * How a rental screen's input goes into its arguments and how its result comes back out of the
 * result bundle.
 */
abstract class BundleArgsContract<I, O> {
    abstract fun toBundle(input: I): Bundle
    abstract fun fromBundle(bundle: Bundle?): O
}

/** Argument under which a screen opened by a [RentalNavigator] finds the key to answer on. */
const val RENTAL_RESULT_KEY = "rental_result_key"

/**
 * Opens another rental screen with the navigation graph and hands its result to [onResult]. The
 * result travels as a fragment result on the manager both screens share, under [key] joined with
 * the opening screen's class, so that a screen and the one it opens may both use one key; the
 * opened screen answers with [NavigationRouter.setResult].
 */
class RentalNavigator<I, O>(
    private val fragment: Fragment,
    key: String,
    private val contract: BundleArgsContract<I, O>,
    private val onResult: (O) -> Unit,
) {
    private val resultKey = "$key@${fragment.javaClass.name}"

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.parentFragmentManager.setFragmentResultListener(resultKey, fragment) { _, result ->
                    onResult(contract.fromBundle(result))
                }
            }
        })
    }

    fun goTo(actionId: Int, input: I) {
        navigate(actionId, input)
    }

    fun navigate(actionId: Int, input: I) {
        val args = contract.toBundle(input)
        args.putString(RENTAL_RESULT_KEY, resultKey)
        fragment.findNavController().navigate(actionId, args)
    }
}

fun <I, O> Fragment.registerRentalNavigator(
    key: String,
    contract: BundleArgsContract<I, O>,
    onResult: (O) -> Unit,
): RentalNavigator<I, O> = RentalNavigator(this, key, contract, onResult)

object NavigationRouter {
    /**
     * A navigator whose results come back under [key], or under the contract's class name when
     * [key] is null.
     */
    @JvmStatic
    fun <I, O> provide(
        fragment: Fragment,
        contract: BundleArgsContract<I, O>,
        key: String?,
        onResult: (O) -> Unit,
    ): RentalNavigator<I, O> = RentalNavigator(fragment, key ?: contract.javaClass.name, contract, onResult)

    /**
     * Answers the screen that opened [fragment] through a navigator; a screen opened otherwise has
     * no one to answer and nothing is sent.
     */
    @JvmStatic
    fun setResult(fragment: Fragment, result: Bundle) {
        val key = fragment.arguments?.getString(RENTAL_RESULT_KEY) ?: return
        fragment.parentFragmentManager.setFragmentResult(key, result)
    }

    /** Sends [result] back like [setResult]; the caller then leaves the screen. */
    @JvmStatic
    fun navigate(fragment: Fragment, result: Bundle) {
        setResult(fragment, result)
    }
}
