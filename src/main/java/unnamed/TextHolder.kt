/*
 * Keeps the original text fixed, while current starts equal to it and can be replaced.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class TextHolder(@JvmField val original: AnnotatedString) {

    @JvmField var current: AnnotatedString = original

}
