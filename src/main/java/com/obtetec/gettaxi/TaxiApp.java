package com.obtetec.gettaxi;

import com.obtetec.util.TmcApplication;

/**
 * The app's Application: the screens cast getApplication() to it and keep their session state here.
 */
public class TaxiApp extends TmcApplication {
}
