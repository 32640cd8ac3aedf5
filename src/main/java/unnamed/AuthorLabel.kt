/*
 * Tags an author display name as either AI or non-AI, and each of the two subclasses writes out
 * value equality by hand on that one name.
 */
package unnamed

sealed class AuthorLabel {
    class AiLabel(val authorDisplayName: String) : AuthorLabel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class check keeps the two kinds apart: AiLabel("Bot") never equals
            // NonAiLabel("Bot"), even though both hash to "Bot".hashCode().
            if (other !is AiLabel) return false

            if (authorDisplayName != other.authorDisplayName) return false

            return true
        }

        override fun hashCode(): Int {
            return authorDisplayName.hashCode()
        }

        override fun toString(): String {
            return "AiLabel(authorDisplayName=$authorDisplayName)"
        }
    }

    class NonAiLabel(val authorDisplayName: String) : AuthorLabel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The same rule as AiLabel applies here: a NonAiLabel equals only another NonAiLabel
            // with the same authorDisplayName.
            if (other !is NonAiLabel) return false

            if (authorDisplayName != other.authorDisplayName) return false

            return true
        }

        override fun hashCode(): Int {
            return authorDisplayName.hashCode()
        }

        override fun toString(): String {
            return "NonAiLabel(authorDisplayName=$authorDisplayName)"
        }
    }
}
