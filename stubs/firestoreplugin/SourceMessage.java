package firestoreplugin;

public enum SourceMessage { SERVER_AND_CACHE, SERVER, CACHE }
