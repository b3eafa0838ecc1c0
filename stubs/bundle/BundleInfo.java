package bundle;

import model.Version;

/** A loaded bundle: its id and the version it was created at. */
public class BundleInfo {
    public final String id;
    public final Version version;

    public BundleInfo(String id, Version version) {
        this.id = id;
        this.version = version;
    }
}
