/*
 * Result callback that appends a non-null fetched list to the list it was built with, so the
 * caller's list fills in later.
 */
package com.obtetec.gettaxi.callcar;

import java.util.ArrayList;

import unnamed.ResultCallback5;

public final class FavoriteCollector implements ResultCallback5 {
    public final ArrayList favoList;

    public FavoriteCollector(ArrayList favoList) {
        this.favoList = favoList;
    }

    @Override
    public final void onResult(Object o) {
        ArrayList result = (ArrayList) o;
        if (result != null) {
            favoList.addAll(result);
        }
    }
}
