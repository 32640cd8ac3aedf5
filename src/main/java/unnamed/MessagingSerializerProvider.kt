/*
 * Each get call wraps the storage provider's current result in a new Source.WithSerializer.
 */
package unnamed

/**
 * 以訊息儲存序列化器建立 Source.WithSerializer 的提供者
 */
class MessagingSerializerProvider(
    config: MessagingConfig?,
    val storageProvider: MapUtils<JsonStorageSerializer2>
) : Provider<Source.WithSerializer<Any>> {
    override fun get(): Source.WithSerializer<Any> = Source.WithSerializer(
        storageProvider.get()
    )
}
