package mutation;

import java.util.List;

import model.Version;
import proto.Value;

public class MutationResult {
    public final Version version;
    public final List<Value> transformResults;

    public MutationResult(Version version, List<Value> transformResults) {
        this.version = version;
        this.transformResults = transformResults;
    }
}
