/*
 * Takes an SsLinkResolveTask result, puts its ss value into a URL template, builds the final URL
 * through the call-car activity and opens it.
 */
package com.obtetec.gettaxi.callcar;

import unnamed.ResultCallback5;
import unnamed.SsLinkResolveTask;

/**
 * Fills the resolved ss value into the template and opens the result.
 */
public final class FareTemplateCallback implements ResultCallback5 {
    public final FareCallbackHolder owner;
    public final String template;

    public FareTemplateCallback(FareCallbackHolder owner, String template) {
        this.owner = owner;
        this.template = template;
    }

    @Override
    public void onResult(Object result) {
        SsLinkResolveTask.Result resolveResult = (SsLinkResolveTask.Result) result;
        // A null result gives nothing to open, so the callback quietly does nothing.
        if (resolveResult == null) {
            return;
        }
        String ss = "ss=" + resolveResult.ss;
        CallCarActivity activity = owner.owner.activity;
        // Every literal ss=%% is replaced before buildUrl runs; for example, a=1&ss=%% with ss
        // "abc" becomes a=1&ss=abc.
        String finalUrl = CallCarActivity.buildUrl(activity, template.replace("ss=%%", ss));
        CallCarActivity.openUrl(activity, finalUrl);
    }
}
