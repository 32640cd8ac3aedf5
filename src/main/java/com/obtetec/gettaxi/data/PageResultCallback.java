/*
 * Receives an address lookup result and, when it is not null, wraps its one address in a new list
 * and hands it to Page.handleResults with the app, activity, extras and request code held in
 * pageArgs.
 */
package com.obtetec.gettaxi.data;

import java.util.ArrayList;

import unnamed.ResultCallback5;

public final class PageResultCallback implements ResultCallback5 {

    public final LocationFetchListener pageArgs;

    public PageResultCallback(LocationFetchListener pageArgs) {
        this.pageArgs = pageArgs;
    }

    @Override
    public final void onResult(Object result) {
        AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) result;
        if (searchResult != null) {
            ArrayList results = new ArrayList<>();
            results.add(searchResult.address);

            Page.handleResults(this.pageArgs.app, this.pageArgs.activity, results, this.pageArgs.extras, this.pageArgs.requestCode);
        }
    }
}
