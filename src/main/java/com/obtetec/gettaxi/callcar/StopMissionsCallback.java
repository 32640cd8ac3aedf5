/*
 * Stores a non-null map result as the dispatch info's stop missions; a null result leaves the
 * existing value unchanged.
 */
package com.obtetec.gettaxi.callcar;

import java.util.HashMap;

import unnamed.AppSession;
import unnamed.ResultCallback5;

public final class StopMissionsCallback implements ResultCallback5 {
	@Override
	public final void onResult(Object data) {
		HashMap result = (HashMap) data;
		if (result != null) {
			AppSession.dispatchInfo.setStopMissions(result);
		}
	}
}
