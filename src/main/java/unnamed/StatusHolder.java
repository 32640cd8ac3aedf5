/*
 * Plain mutable holder pairing an enabled flag with a text; fields start as false and null.
 */
package unnamed;

public final class StatusHolder
{
    public boolean enabled;
    public String text;
}
