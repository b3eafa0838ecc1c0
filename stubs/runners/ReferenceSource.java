package runners;

/** Something that holds a current reference. */
public interface ReferenceSource {
}
