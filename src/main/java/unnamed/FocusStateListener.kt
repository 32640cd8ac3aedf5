package unnamed

/**
 * Adapts a Boolean callback into a cn3 handler by forwarding its isFocused value.
 */
class FocusStateListener(
  @JvmField val listener: (Boolean) -> Unit
) : (cn3) -> Unit {
  override fun invoke(focusState: cn3) {
    listener(focusState.isFocused)
  }
}
