package unnamed

/** AndroidX's view binding, under the names that the rental screens' release callbacks give it. */
typealias BindingBase = androidx.viewbinding.ViewBinding

typealias ViewBinding = androidx.viewbinding.ViewBinding
