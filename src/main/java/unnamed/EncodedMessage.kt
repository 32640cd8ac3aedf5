/*
 * Model type carrying a raw byte payload plus optional untyped metadata.
 */
package unnamed

interface EncodedMessage: BaseModel {
	val metadata: Any?

	val bytes: ByteArray
}
