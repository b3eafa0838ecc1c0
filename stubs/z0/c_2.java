package z0;

/** Creation extras handed to a ViewModel factory. */
public class c_2 {
}
