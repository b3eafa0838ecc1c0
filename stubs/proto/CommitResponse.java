package proto;

import com.google.protobuf.ProtoMessage;

import java.util.List;
import java.util.function.Supplier;

import time.Timestamp;

/** write_results 1, commit_time 2. */
public class CommitResponse extends ProtoMessage {
    static final CommitResponse DEFAULT = new CommitResponse();

    public static CommitResponse getDefaultInstance() { return DEFAULT; }

    public static void addWriteResult(CommitResponse r, WriteResult w) { add(r, 1, w); }

    public static void setCommitTime(CommitResponse r, Timestamp t) { set(r, 2, t); }

    public List<WriteResult> getWriteResults() { return msgs(1, WriteResult::new); }

    public Timestamp getCommitTime() { return msg(2, Timestamp::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? WriteResult::new : field == 2 ? Timestamp::new : null; }
}
