package metrics;

public enum DropReason { INVALID_PAYLOD }
