/*
 * Holds one topic as a code with taxonomy and model versions, and equality, hashing and text all
 * use all three.
 */
package app.topics;

import strings.Concat;

import text.TextJoin;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Topic)) return false;
        Topic other = (Topic) obj;
        return this.taxonomyVersion == other.taxonomyVersion &&
               this.modelVersion == other.modelVersion &&
               this.topicCode == other.topicCode;
    }

    @Override
    public int hashCode() {
        long value = this.taxonomyVersion;
        // Each long is folded as Long.hashCode does, by xoring its two halves, and the parts are
        // then combined in base 31; for example, taxonomy 1, model 2 and code 3 give (1*31+2)*31+3
        // = 1026.
        return this.topicCode + (((int) (value ^ (value >>> 32))) * 31 + ((int) ((value = this.modelVersion) ^ (value >>> 32)))) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TaxonomyVersion=");
        sb.append(this.taxonomyVersion);
        sb.append(", ModelVersion=");
        sb.append(this.modelVersion);
        sb.append(", TopicCode=");
        return Concat.concat("Topic { ", TextJoin.appendWithSuffix(sb, this.topicCode, " }"));
    }
}
