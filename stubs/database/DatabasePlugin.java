package database;

import java.util.HashMap;

public class DatabasePlugin {
    public static final HashMap<String, Object> INSTANCES = new HashMap<>();
}
