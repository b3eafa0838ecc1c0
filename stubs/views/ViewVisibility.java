package views;

import android.view.View;
import java.util.ArrayList;

public final class ViewVisibility {
    public static void apply(int visibility, ArrayList views) {
        for (Object view : views) {
            ((View) view).setVisibility(visibility);
        }
    }
}
