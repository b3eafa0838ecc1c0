package backends;

public interface TransportBackend {}
