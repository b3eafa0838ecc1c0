/*
 * Holds an SDK name and an observation flag for a topics request, and compares them by value.
 */
package app.topics;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        Intrinsics.checkNotNullParameter(adsSdkName, "adsSdkName");
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TopicsRequest)) return false;
        TopicsRequest other = (TopicsRequest) obj;
        return Intrinsics.areEqual(this.adsSdkName, other.adsSdkName) &&
               this.shouldRecordObservation == other.shouldRecordObservation;
    }

    @Override
    public int hashCode() {
        // After the name's hash is multiplied by 31, the flag adds 1231 for true or 1237 for
        // false, the same constants that Boolean.hashCode uses.
        return this.adsSdkName.hashCode() * 31 + (this.shouldRecordObservation ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "GetTopicsRequest: adsSdkName=" + this.adsSdkName + ", shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
