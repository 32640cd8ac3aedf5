/*
 * Holds a params object and a target; update writes seven values into the params ParamSet in place
 * and then returns the target through resolve.
 */
package unnamed;

public class ParamsHolder {

    public final Object params;
    public final Object target;

    public ParamsHolder(Object params){
        this.params = params;
        // Only this constructor records the calling thread as the target.
        this.target = Thread.currentThread();
    }

    public ParamsHolder(){
        params = new ParamSet<>();
        target = null;
    }

    public ParamsHolder(ParamsTarget target){
        params = new ParamSet<>();
        this.target = target;
    }

    // Hands back the stored target; the filled parameter set is not consulted here
    public Object resolve(ParamSet set) {
        return target;
    }

    /**
     * Requires params to be a ParamSet, as the no-argument and ParamsTarget constructors make;
     * each call overwrites that same set.
     */
    public Object update(float firstFloat, float secondFloat, Object firstObject, Object secondObject, float thirdFloat, float fourthFloat, float fifthFloat) {
        ParamSet set = (ParamSet)params;
        set.firstFloat = firstFloat;
        set.secondFloat = secondFloat;
        set.firstObject = firstObject;
        set.secondObject = secondObject;
        set.thirdFloat = thirdFloat;
        set.fourthFloat = fourthFloat;
        set.fifthFloat = fifthFloat;
        return resolve(set);
    }

    public ParamsHolder(String value, ParamsOwner owner){
        params = value;
        target  = owner;
    }

}
