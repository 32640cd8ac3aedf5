package com.obtetec.util;

/**
 * Which map service answers route, geocode and place requests: Google, HERE or the company's own
 * (tmc) server.
 */
public enum MapApiType {
    /**
     * valueOf and name() use these lower-case spellings, so names stored or sent must match them
     * exactly.
     */
    google,
    here,
    tmc;

    /** Thrown where a service has no parser for the given MapApiType. */
    public static class NotFoundException extends RuntimeException {
        public NotFoundException() {
            super();
        }

        public NotFoundException(String message) {
            super(message);
        }
    }
}
