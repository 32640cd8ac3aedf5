/*
 * Subclasses ClassToken to fix its type argument to a list of call-case orders.
 */
package unnamed;

import com.obtetec.gettaxi.callcase.data.CallCaseOrder;

import java.util.ArrayList;

class CallCaseOrderListToken extends ClassToken<ArrayList<CallCaseOrder>> {
    public CallCaseOrderListToken() {
        super();
    }
}
