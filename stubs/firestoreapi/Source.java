package firestoreapi;

public enum Source { DEFAULT, SERVER, CACHE }
