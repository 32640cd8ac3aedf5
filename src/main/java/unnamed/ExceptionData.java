/*
 * Immutable exception record holding a type, a reason, stack frames, an overflow count and an
 * optional cause. The getters expose the fields under ExceptionModel's names, and causedBy links
 * to another ExceptionModel to form a chain that equals, hashCode and toString each follow.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.ReportModel.SessionModel.EventModel.AppModel.ExecutionModel.ExceptionModel;
import unnamed.ReportModel.SessionModel.EventModel.AppModel.ExecutionModel.ThreadModel.EventLogConfigSetGroupItem;

public final class ExceptionData extends ExceptionModel {

    /**
     * The getters map onto the fields: getPath is type, getName is reason, getItems is frames,
     * getParent is causedBy and getDepth is overflowCount.
     */
    @Override
    @NonNull
    public final String getPath() {
        return type;
    }

    @Override
    public final String getName() {
        return reason;
    }

    @Override
    @NonNull
    public final List<EventLogConfigSetGroupItem> getItems() {
        return frames;
    }

    @Override
    public final ExceptionModel getParent() {
        return causedBy;
    }

    @Override
    public final int getDepth() {
        return overflowCount;
    }

    public final ExceptionModel causedBy;
    public final List<EventLogConfigSetGroupItem> frames;
    public final int overflowCount;
    public final String reason;
    public final String type;

    /**
     * type and frames must be non-null, because equals and hashCode dereference them; reason and
     * causedBy may be null.
     */
    public ExceptionData(String type, String reason, List<EventLogConfigSetGroupItem> frames, ExceptionModel causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    // Not meant to be used; always fails
    public ExceptionData() {
        throw new NullPointerException();
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        // Compares against any ExceptionModel through its getters, not only another ExceptionData,
        // so a cause built by another implementation can still match.
        if (obj instanceof ExceptionModel) {
            ExceptionModel to = (ExceptionModel) obj;
            return this.type.equals(to.getPath()) && (this.reason != null ? this.reason.equals(to.getName()) : to.getName() == null) && this.frames.equals(to.getItems()) && (this.causedBy != null ? this.causedBy.equals(to.getParent()) : to.getParent() == null) && this.overflowCount == to.getDepth();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in turn: the running value is multiplied by 1000003 and then xored
        // with the field's hash. A null reason or cause contributes 0.
        return ((((this.type.hashCode() ^ 0xF4243) * 1000003 ^ (this.reason == null ? 0 : this.reason.hashCode())) * 1000003 ^ this.frames.hashCode()) * 1000003 ^ (this.causedBy == null ? 0 : this.causedBy.hashCode())) * 1000003 ^ this.overflowCount;
    }

    @Override
    public final String toString()  {
        return "Exception{type=" + this.type + ", reason=" + this.reason + ", frames=" + this.frames + ", causedBy=" + this.causedBy + ", overflowCount=" + this.overflowCount + "}";
    }
}
