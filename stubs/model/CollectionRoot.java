package model;

/** A document key: the document's path, such as "rooms/abc". */
public record CollectionRoot(String path) {
}
