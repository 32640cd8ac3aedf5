/*
 * Checks a performance trace record through a fixed sequence of its boolean accessors and returns
 * true only on the two passing paths. Each failing branch logs through the shared PerfLogger
 * before returning false.
 */
package unnamed;

public final class PerfTraceValidator extends BaseTraceCheck
{

    public PerfTraceValidator(com.google.firebase.perf.v1.c c)
    {
        super();
        trace = c;
    }

    public final com.google.firebase.perf.v1.c trace;
    public static final PerfLogger logger = PerfLogger.getInstance();

    @Override
    public final boolean isValid()
    {
        PerfLogger perflogger = logger;
        if(trace == null)
        {
            perflogger.logEmpty();
        } else if(!trace.I())
        {
            perflogger.logEmpty();
        } else if(!trace.G())
        {
            perflogger.logEmpty();
        } else if(trace.H())
        {
            // When F() is false the record passes without the nested checks. Otherwise both C()
            // and D() on the object from D() must hold.
            if(!trace.F())
            {
                return true;
            }
            if(!trace.D().C())
            {
                perflogger.logEmpty();
            } else
            {
                if(trace.D().D())
                {
                    return true;
                }
                perflogger.logEmpty();
            }
        } else
        {
            perflogger.logEmpty();
        }
        // every failed check is also reported for the record as a whole
        perflogger.logEmpty();
        return false;
    }
}
