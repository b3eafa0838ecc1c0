package firestoreplugin;

public enum AggregateSourceMessage { SERVER }
