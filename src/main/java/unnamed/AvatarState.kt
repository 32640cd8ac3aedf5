package unnamed

/**
 * The empty case is a singleton, so compare it by identity or type.
 */
sealed class AvatarState {
    /**
     * No avatar.
     */
    object EmptyAvatar : AvatarState()

    /**
     * Avatar of a user.
     *
     * @param userName the user's name, may be null.
     * @param avatarUrl the address of the avatar image.
     */
    data class UserAvatar(val userName: String?, val avatarUrl: String) : AvatarState() {
        /**
         * The toString names the case "User", not the class name.
         */
        override fun toString(): String = "User(userName=$userName, avatarUrl=$avatarUrl)"
    }
}
