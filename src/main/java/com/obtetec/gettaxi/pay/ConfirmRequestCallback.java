/*
 * Receives the Boolean result of a cancel request and casts it, with no further action.
 */
package com.obtetec.gettaxi.pay;

import unnamed.ResultCallback5;

public final class ConfirmRequestCallback implements ResultCallback5
{
    
    @Override
    public void onResult(Object obj)
    {
        Boolean flag=(Boolean)obj;
    }
}
