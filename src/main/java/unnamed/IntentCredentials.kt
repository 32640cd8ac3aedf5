/*
 * Defines one string intent extra under the key CREDENTIALS.
 */
package unnamed

object IntentCredentials {
    val credentialsKey: IntentExtra.StringExtra = IntentExtra.StringExtra("CREDENTIALS")
}
