package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment view binding made on first use through the binding class's static
 * inflate(LayoutInflater, ViewGroup, boolean), so onCreateView can return its root. It is dropped
 * when the fragment's view is destroyed, after onDestroyView is given the old binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bindingClass: Class<T>,
    private val onDestroyView: (T) -> Unit,
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Null before first use and after the view is destroyed. The next getValue then inflates a new
     * binding.
     */
    private var binding: T? = null
    /**
     * Ensures the view-owner observer is added once per delegate. Each new view lifecycle still
     * gets its own destroy observer.
     */
    private var observingViews = false

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // The binding class needs a public static inflate(LayoutInflater, ViewGroup, boolean).
        // Without it, getMethod throws NoSuchMethodException.
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // Null parent and no attach: the fragment returns the root from onCreateView and the
        // container adds it.
        @Suppress("UNCHECKED_CAST")
        val created = inflate.invoke(null, fragment.layoutInflater, null, false) as T
        binding = created
        if (!observingViews) {
            observingViews = true
            // Observed with the fragment as owner, so this stops when the fragment itself is
            // destroyed. A null owner adds nothing.
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
                owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    // onDestroyView gets the binding before it is cleared, so the views can still
                    // be released there.
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding?.let(onDestroyView)
                        binding = null
                    }
                })
            }
        }
        return created
    }
}

fun <T : ViewBinding> Fragment.viewBinding(bindingClass: Class<T>, onDestroyView: (T) -> Unit): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(this, bindingClass, onDestroyView)

@JvmName("viewBindingOf")
fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, onDestroyView: (T) -> Unit): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(fragment, bindingClass, onDestroyView)

inline fun <reified T : ViewBinding> Fragment.viewBinding(): ReadOnlyProperty<Fragment, T> =
    viewBinding(T::class.java) { }
