/*
 * Immutable value holding a crash signal's name, code and address. Equality is checked through the
 * CrashSignalBase getters, so an instance equals any implementation of that type that carries the
 * same three values.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CrashSignal extends CrashReport.Session.Event.Application.Execution.CrashSignalBase {
    public final String name;
    public final String code;
    public final long address;

    public CrashSignal(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    @NonNull
    public final long getAddress() {
        return this.address;
    }

    @Override
    @NonNull
    public final String getCode() {
        return this.code;
    }

    @Override
    @NonNull
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        // name and code are dereferenced here, so both must be non-null for equals to work.
        return obj == this || ((obj instanceof CrashReport.Session.Event.Application.Execution.CrashSignalBase)
                && this.name.equals(((CrashReport.Session.Event.Application.Execution.CrashSignalBase) obj).getName())
                && this.code.equals(((CrashReport.Session.Event.Application.Execution.CrashSignalBase) obj).getCode())
                && this.address == ((CrashReport.Session.Event.Application.Execution.CrashSignalBase) obj).getAddress());
    }

    @Override
    public final int hashCode() {
        long address = this.address;
        // Each field is folded with xor and multiplied by 1000003. The long address is reduced to
        // an int by xoring its high and low 32 bits, so equal values always give equal hashes.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003) ^ (int) ((address >>> 32) ^ address);
    }

    @Override
    public final String toString() {
        return "Signal{name=" + this.name + ", code=" + this.code + ", address=" + this.address + "}";
    }
}
