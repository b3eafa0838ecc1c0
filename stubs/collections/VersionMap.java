package collections;

import java.util.HashMap;

import model.CollectionRoot;
import model.Version;

public class VersionMap extends HashMap<CollectionRoot, Version> {
}
