package unnamed;

/**
 * An ItemBase that also supplies a name through getName.
 */
public interface NamedItem extends ItemBase {
   String getName();
}
