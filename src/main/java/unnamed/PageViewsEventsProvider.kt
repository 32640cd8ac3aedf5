/*
 * Builds a new events object on every get call. It uses the "pageviews" name, the provided
 * context, an empty source and the settings id.
 */
package unnamed

import android.content.Context

class PageViewsEventsProvider(
  module: ProviderModule,
  val contextProvider: hr7<Context>,
  val settingsProvider: hr7<MessagingSettings>
) : ab3 {
  override fun get(): Any {
    val context: Context = contextProvider.get()
    val settings: MessagingSettings = settingsProvider.get()
    val eventsProvider = MessagingSdk.create(
      "pageviews",
      context,
      Source.Empty,
      settings.id
    )
    return eventsProvider
  }
}
