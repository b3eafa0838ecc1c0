package bundleproto;

public enum LimitType { FIRST, LAST }
