/*
 * Builds one of two objects from three held providers. The first constructor sets kind 0, and
 * get() then builds a SchedulingRunner from a Context, an EventClock and a SchedulerConfig. The
 * second sets kind 1, and get() passes a fixed identifier string, a Context, a Source and a String
 * to MessagingSdk.create.
 */
package unnamed

import android.content.Context
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig

class ServiceProvider : TypedCallback<Any>, Provider<Any>
{

    val contextProvider: Provider2<*>

    val storageTypeProvider: Provider2<*>

    val appIdProvider: Provider2<*>

    /**
     * Set only by the constructors, to 0 or 1. The casts in get() rely on the fields holding the
     * types that constructor stored.
     */
    val kind: Int


    constructor(contextProvider: Provider2<Context>, storageTypeProvider: Provider2<EventClock>, appIdProvider: SchedulerConfigProvider)
    {
        kind = 0
        this.contextProvider = contextProvider
        this.storageTypeProvider = storageTypeProvider
        this.appIdProvider = appIdProvider
    }


    constructor(messagingConfig: MessagingConfig, contextProvider: Gateway<Context>, storageTypeProvider: TypedContract<Source>, appIdProvider: TypedContract<String>)
    {
        kind = 1
        this.contextProvider = contextProvider
        this.storageTypeProvider = storageTypeProvider
        this.appIdProvider = appIdProvider
    }


    /**
     * Each call reads all three providers again instead of caching a result.
     */
    override fun get(): Any
    {
        when (kind)
        {
            0 -> {
                return SchedulingRunner(
                    (contextProvider as Provider2<*>).get() as Context,
                    (storageTypeProvider as Provider2<*>).get() as EventClock,
                    (appIdProvider as SchedulerConfigProvider).get() as SchedulerConfig
                )
            }
            else -> {
                return MessagingSdk.create(
                    "zendesk.messaging.android",
                    (contextProvider as TypedContract<*>).get() as Context,
                    (storageTypeProvider as TypedContract<*>).get() as Source,
                    (appIdProvider as TypedContract<*>).get() as String
                )
            }
        }

    }
}
