/*
 * Failure callback for location tasks that calls CrashlyticsLogger.logDefault and otherwise
 * ignores the exception it receives.
 */
package com.obtetec.gettaxi.callcar;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import unnamed.CrashlyticsLogger;

public final class LocationFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(@NonNull Exception e) { CrashlyticsLogger.logDefault(); }
}
