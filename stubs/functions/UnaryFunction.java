package functions;

public interface UnaryFunction {
    Object invoke(Object arg);
}
