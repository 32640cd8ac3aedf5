package unnamed

import androidx.lifecycle.ViewModel

/** The base of the rental screens' view models: AndroidX's ViewModel, under the names their code gives it. */
typealias BaseViewModel = ViewModel

/**
 * A second name for the same AndroidX ViewModel type.
 */
typealias EventViewModel = ViewModel
