/*
 * Holds a PaySelectActivity host in a public final field that is set once at construction.
 */
package com.obtetec.gettaxi.pay.select;

import androidx.annotation.NonNull;

public final class PaySelectHostHolder {
  public final PaySelectActivity.PaySelectActivityHost host;

  public PaySelectHostHolder(@NonNull PaySelectActivity.PaySelectActivityHost host) {
    this.host = host;
  }
}
