/*
 * Combines DataSourceBase and CoroutineScopeProvider into one interface and adds no members of its
 * own.
 */
package unnamed

interface DataSourceContract : DataSourceBase, CoroutineScopeProvider
