/* Stand-in for the distributed-transaction framework's step response. */
package kd.bos.kdtx.common.invoke;

public class DtxResponse {
}
