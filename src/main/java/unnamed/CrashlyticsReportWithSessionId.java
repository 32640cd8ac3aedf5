/*
 * Immutable CacheDescriptor holding a SessionReport, the session id used as its key, and the
 * report's file. Equality and hashing use the three values through the CacheDescriptor getters, so
 * this class can compare equal to other CacheDescriptor implementations holding equal values.
 */
package unnamed;

import java.io.File;

public final class CrashlyticsReportWithSessionId extends CacheDescriptor {
  public final SessionReport report;
  public final String sessionId;
  public final File reportFile;

  public CrashlyticsReportWithSessionId(SessionReport report, String sessionId, File reportFile) {
    this.report = report;
    // A null sessionId or reportFile throws NullPointerException before construction completes.
    if (sessionId == null) {
      throw new NullPointerException("Null sessionId");
    } else {
      this.sessionId = sessionId;
      if (reportFile == null) {
        throw new NullPointerException("Null reportFile");
      } else {
        this.reportFile = reportFile;
      }
    }
  }

  @Override
  public SessionTemplate getStore() {
    return this.report;
  }

  @Override
  public File getFile() {
    return this.reportFile;
  }

  @Override
  public String getKey() {
    return this.sessionId;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof CacheDescriptor)) {
      return false;
    } else {
      CacheDescriptor that = (CacheDescriptor) obj;
      // The other side is read through getStore, getKey and getFile, not its fields, so any
      // CacheDescriptor subtype can match.
      return this.report.equals(that.getStore()) &&
          this.sessionId.equals(that.getKey()) &&
          this.reportFile.equals(that.getFile());
    }
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field hash. h is 1000003 before the
    // report hash is mixed in, and the field order matters: swapping two fields changes the
    // result.
    int h = 1;
    h *= 1000003;
    h ^= this.report.hashCode();
    h *= 1000003;
    h ^= this.sessionId.hashCode();
    h *= 1000003;
    h ^= this.reportFile.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "CrashlyticsReportWithSessionId{report=" + this.report +
        ", sessionId=" + this.sessionId +
        ", reportFile=" + this.reportFile + "}";
  }
}
