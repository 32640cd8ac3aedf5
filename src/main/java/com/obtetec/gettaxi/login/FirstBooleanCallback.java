/*
 * A ResultCallback5 whose onResult ignores the result it receives.
 */
package com.obtetec.gettaxi.login;

import unnamed.ResultCallback5;

public final class FirstBooleanCallback implements ResultCallback5
{
    @Override
    public final void onResult(Object inObject) { }
}
