/*
 * Header builder that adds its own checks after the base validation. A name is rejected at its
 * first control character, space or separator such as a colon. A value is rejected at its first
 * control character other than tab. The size constructor ignores its argument.
 */
package unnamed

import io.ktor.http.IllegalHeaderNameException
import io.ktor.http.IllegalHeaderValueException
import io.ktor.util.StringValuesBuilderImpl

/**
 * A [StringValuesBuilderImpl] which validates header names and values.
 */
internal class ValidatingHeadersBuilder() : StringValuesBuilderImpl() {
    constructor(size: Int) : this()

    override fun validateName(name: String) {
        super.validateName(name)

        name.forEachIndexed { idx, char ->
            if (char <= ' ' || char in "\"(),/:;<=>?@[\\]{}") throw IllegalHeaderNameException(name, idx)
        }
    }

    override fun validateValue(value: String) {
        super.validateValue(value)

        value.forEachIndexed { idx, char ->
            if (char < '\u0020' && char != '\t') throw IllegalHeaderValueException(value, idx)
        }
    }
}
