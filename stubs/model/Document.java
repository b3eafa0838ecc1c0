package model;

import java.util.Map;

import proto.Value;

/** A document's state at a version; data is null for a deleted or unknown (INVALID) document. */
public class Document {
    /** INVALID (ordinal 1): a document the cache does not know, never saved. */
    public enum State { FOUND, INVALID, DELETED }

    public final CollectionRoot key;
    public Version version;
    public Map<String, Value> data;
    public State state;

    public Document(CollectionRoot key, Version version, Map<String, Value> data, State state) {
        this.key = key;
        this.version = version;
        this.data = data;
        this.state = state;
    }
}
