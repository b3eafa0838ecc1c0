package rpc;

/** Fills in a method descriptor; build() hands it over. */
public class MethodBuilder extends MethodDescriptor {
    public MethodDescriptor build() {
        return this;
    }
}
