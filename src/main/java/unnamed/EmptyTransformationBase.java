/*
 * Final, empty subclass of BaseComponent with no state or behavior of its own.
 */
package unnamed;

public final class EmptyTransformationBase extends BaseComponent {
}
