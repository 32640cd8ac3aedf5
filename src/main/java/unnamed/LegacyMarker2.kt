/*
 * Empty marker interface that carries only a deprecation annotation.
 */
package unnamed

@Deprecated("")
public interface Legacy
