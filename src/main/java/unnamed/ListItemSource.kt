/*
 * An ItemSource subclass that adds no members to its base.
 */
package unnamed

class ListItemSource(width: SourceConfig) : ItemSource() {}
