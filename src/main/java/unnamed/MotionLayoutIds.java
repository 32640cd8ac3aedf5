/*
 * Integer ID constants, one for each named MotionLayout and constraint option, such as easing
 * curves, drag directions, chain styles and visibility states. Every member is a public static
 * final int that callers read by name. All but two are compile-time constants, which javac copies
 * into the classes that use them.
 */
package unnamed;

public final class MotionLayoutIds {

    /**
     * The names run in alphabetical order, upper case first, and the values rise strictly along
     * with them. Every value is therefore distinct, and each inline constant can serve as its own
     * case label.
     */
    public static final int NO_DEBUG = 2131427337;
    public static final int SHOW_ALL = 2131427339;
    public static final int SHOW_PATH = 2131427340;
    public static final int SHOW_PROGRESS = 2131427341;
    public static final int above = 2131427346;
    public static final int accelerate = 2131427347;
    public static final int actionDown = 2131427383;
    public static final int actionDownUp = 2131427384;
    public static final int actionUp = 2131427385;
    public static final int aligned = 2131427438;
    public static final int allStates = 2131427440;
    public static final int animateToEnd = 2131427450;
    public static final int animateToStart = 2131427451;
    public static final int antiClockwise = 2131427452;
    public static final int anticipate = 2131427453;
    public static final int asConfigured = 2131427455;
    public static final int auto = 2131427459;
    public static final int autoComplete = 2131427460;
    public static final int autoCompleteToEnd = 2131427461;
    public static final int autoCompleteToStart = 2131427462;
    public static final int axisRelative = 2131427484;
    public static final int baseline = 2131427489;
    public static final int below = 2131427492;
    public static final int bestChoice = 2131427493;
    public static final int bottom = 2131427499;
    public static final int bounce = 2131427502;
    public static final int callMeasure = 2131427818;
    public static final int carryVelocity = 2131427825;
    public static final int center = 2131427829;
    public static final int chain = 2131427834;
    public static final int chain2 = 2131427835;
    public static final int clockwise = 2131427859;
    public static final int closest = 2131427862;
    public static final int constraint = 2131427874;
    public static final int continuousVelocity = 2131427881;
    public static final int cos = 2131427885;
    public static final int currentState = 2131427889;
    public static final int decelerate = 2131427899;
    public static final int decelerateAndComplete = 2131427900;
    public static final int deltaRelative = 2131427906;
    /**
     * The eight drag names sit together: four screen directions, start and end, and both
     * rotations.
     */
    public static final int dragAnticlockwise = 2131427941;
    public static final int dragClockwise = 2131427942;
    public static final int dragDown = 2131427943;
    public static final int dragEnd = 2131427944;
    public static final int dragLeft = 2131427945;
    public static final int dragRight = 2131427946;
    public static final int dragStart = 2131427947;
    public static final int dragUp = 2131427948;
    /**
     * The easing names and the compass names each sit together because of alphabetical order, not
     * because of their values.
     */
    public static final int easeIn = 2131427952;
    public static final int easeInOut = 2131427953;
    public static final int easeOut = 2131427954;
    public static final int east = 2131427955;
    public static final int end = 2131428021;
    public static final int flip = 2131428047;
    public static final int frost = 2131428055;
    public static final int gone = 2131428063;
    public static final int honorRequest = 2131428094;
    public static final int horizontal = 2131428095;
    public static final int horizontal_only = 2131428096;
    public static final int ignore = 2131428118;
    public static final int ignoreRequest = 2131428119;
    public static final int immediateStop = 2131428205;
    public static final int included = 2131428206;
    public static final int invisible = 2131428210;
    public static final int jumpToEnd = 2131428216;
    public static final int jumpToStart = 2131428217;
    public static final int layout = 2131428220;
    public static final int left = 2131428397;
    public static final int linear = 2131428407;
    public static final int match_constraint = 2131428461;
    public static final int match_parent = 2131428462;
    public static final int middle = 2131428533;
    /**
     * motion_base has no initializer here and is set in the static block, so it is not a constant
     * expression. Other classes read the field at run time instead of inlining it, and it cannot
     * be used as a switch case label.
     */
    public static final int motion_base;
    public static final int neverCompleteToEnd = 2131428667;
    public static final int neverCompleteToStart = 2131428668;
    public static final int noState = 2131428676;
    public static final int none = 2131428678;
    public static final int normal = 2131428679;
    public static final int north = 2131428680;
    public static final int overshoot = 2131428721;
    public static final int packed = 2131428723;
    public static final int parent = 2131428725;
    public static final int parentRelative = 2131428727;
    public static final int path = 2131428731;
    public static final int pathRelative = 2131428732;
    public static final int percent = 2131428738;
    public static final int position = 2131428781;
    public static final int postLayout = 2131428784;
    public static final int rectangles = 2131428804;
    public static final int reverseSawtooth = 2131428866;
    public static final int right = 2131428871;
    public static final int sawtooth = 2131428890;
    public static final int sharedValueSet = 2131428923;
    public static final int sharedValueUnset = 2131428924;
    public static final int sin = 2131428931;
    public static final int skipped = 2131428934;
    public static final int south = 2131428946;
    public static final int spline = 2131428954;
    public static final int spread = 2131428956;
    public static final int spread_inside = 2131428957;
    public static final int spring = 2131428958;
    public static final int square = 2131428959;
    public static final int standard = 2131428963;
    public static final int start = 2131428964;
    public static final int startHorizontal = 2131428965;
    public static final int startVertical = 2131428967;
    public static final int staticLayout = 2131428973;
    public static final int staticPostLayout = 2131428974;
    public static final int stop = 2131428976;
    public static final int top = 2131429461;
    public static final int triangle = 2131429479;
    public static final int vertical = 2131429497;
    public static final int vertical_only = 2131429498;
    /**
     * view_transition is a blank final like motion_base, with the same run-time read and the same
     * bar on use as a case label.
     */
    public static final int view_transition;
    public static final int visible = 2131429571;
    public static final int west = 2131429578;
    public static final int wrap = 2131429614;
    public static final int wrap_content = 2131429615;
    public static final int wrap_content_constrained = 2131429616;
    public static final int x_left = 2131429623;
    public static final int x_right = 2131429624;

    static {
        // Runs once when the class is initialized; each blank final must be assigned exactly once
        // here or the class does not compile.
        motion_base = 2131428551;
        view_transition = 2131429562;
    }
}
