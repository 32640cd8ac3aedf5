/*
 * A ServiceComponent built from a Checks instance, whose handlesInitialization always answers
 * false.
 */
package unnamed;

public final class NonFilteringAnimation extends ServiceComponent {
    @Override
    public final boolean handlesInitialization() {
        return false;
    }

    public NonFilteringAnimation(Checks checks) {
        super(checks);
    }
}
