package bundle;

import model.Version;

public record NamedQuery(String name, BundledQuery bundledQuery, Version readTime) {
}
