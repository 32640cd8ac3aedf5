/*
 * A second StringCallback2 whose accept does nothing with its input.
 */
package com.obtetec.gettaxi.login;

import unnamed.StringCallback2;

public final class EmptyStringCallbackTwo implements StringCallback2
{
    @Override
    public final void accept(String inString) { }
}
