package m9;

import java.io.Serializable;

/** A binary marshaller: i() parses bytes, g() gives bytes. */
public interface j_2 {
    Object i(byte[] serialized);

    byte[] g(Serializable value);
}
