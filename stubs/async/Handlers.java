package async;

import core.DefaultHandler;

public final class Handlers {
    public static final DefaultHandler DEFAULT = new DefaultHandler();
}
