/*
 * BaseCallback is an interface here, and this class overrides none of its members.
 */
package unnamed

class NoOpCallback2 : BaseCallback
