package m9;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/** The object stream a stored string list is read with. */
public final class r0_2 extends ObjectInputStream {
    public r0_2(InputStream in) throws IOException {
        super(in);
    }
}
