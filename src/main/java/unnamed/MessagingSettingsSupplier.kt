/*
 * Each get() call reads fresh settings from the stored provider and passes them to
 * module.defineMessaging.
 */
package unnamed

class MessagingSettingsSupplier(
    val module: MessagingConfig,
    messagingSettingsProvider: MessagingSettingsFactory,
) : Provider<Messaging?> {
    val messagingSettingsProvider: TypedContract<MessagingSettings> = messagingSettingsProvider

    override fun get(): Messaging? {
        val messagingSettings = messagingSettingsProvider.get()
        return module.defineMessaging(messagingSettings)
    }
}
