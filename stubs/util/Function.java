package util;

public interface Function {
    Object apply(Object input);
}
