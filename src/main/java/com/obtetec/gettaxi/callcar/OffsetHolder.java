/*
 * Holds one OffsetItemClickListener reference and has no behavior of its own.
 */
package com.obtetec.gettaxi.callcar;

import unnamed.OffsetItemClickListener;

public final class OffsetHolder {
    public final OffsetItemClickListener listener;

    public OffsetHolder(OffsetItemClickListener listener) {
        this.listener = listener;
    }
}
