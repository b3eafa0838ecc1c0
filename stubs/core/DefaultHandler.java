package core;

public final class DefaultHandler {
}
