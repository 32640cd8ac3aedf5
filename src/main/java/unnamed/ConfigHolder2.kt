/*
 * Holds a mutable data source mode, which starts at the handler's DEFAULT.
 */
package unnamed

class ConfigHolder2 {
    var config: DataSourceConfig.Mode = DataSourceConfig.DataSourceHandler.DEFAULT
}
