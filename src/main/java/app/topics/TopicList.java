/*
 * Wraps a list of topics and treats two lists as equal when they have the same size and the same
 * set of topics, so order is ignored.
 */
package app.topics;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TopicList {
    public final List<Topic> topics;

    public TopicList(List<? extends Topic> topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        // The given list reference is kept as is, so later changes to that list show through.
        this.topics = (List<Topic>) topics;
    }

    /**
     * Example: [a, a, b] and [a, b, b] are equal, since both have size 3 and the set {a, b};
     * hashCode also uses the set, so it stays consistent with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TopicList)) return false;
        // Same size and same elements, regardless of order.
        return topics.size() == ((TopicList) obj).topics.size() &&
               Intrinsics.areEqual(new HashSet<>(topics), new HashSet<>(((TopicList) obj).topics));
    }

    @Override
    public int hashCode() {
        return Objects.hash(new HashSet<>(topics));
    }

    @Override
    public String toString() {
        return "Topics=" + topics;
    }
}
