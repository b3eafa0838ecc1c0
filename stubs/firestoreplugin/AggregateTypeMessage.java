package firestoreplugin;

public enum AggregateTypeMessage { COUNT, SUM, AVERAGE }
