/*
 * Copies a SourceModel's help center id, locale and brand id, in that order, into a new
 * HelpCenterConfig.
 */
package unnamed

object ModelConverter : Converter
{
    @JvmStatic
    fun convert(model: SourceModel): HelpCenterConfig
    {
        return HelpCenterConfig(model.helpCenterId, model.locale, model.brandId)
    }
}
