package ads;

import java.util.ArrayList;
import store.AdCallback;

/** Stands in for the ads SDK's load controller; records what is posted to it. */
public final class Controller {
    public AdCallback callback;
    public Object pending;
    public final ArrayList<Runnable> posted = new ArrayList<>();

    public void post(Runnable task) {
        posted.add(task);
    }
}
