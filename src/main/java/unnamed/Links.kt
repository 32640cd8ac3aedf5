/*
 * Holds three integer fields: urls, emails and phoneNumbers.
 */
package unnamed

data class Links(
    val urls: Int,
    val emails: Int,
    val phoneNumbers: Int
)
