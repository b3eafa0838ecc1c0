/*
 * Only UNARY; gRPC's MethodType also has the streaming kinds and UNKNOWN.
 */
package rpc;

public enum MethodType { UNARY }
