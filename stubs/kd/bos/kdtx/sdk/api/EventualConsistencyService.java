/* Stand-in for the distributed-transaction framework's eventual-consistency step. */
package kd.bos.kdtx.sdk.api;

import kd.bos.kdtx.common.invoke.DtxResponse;

public abstract class EventualConsistencyService {
    public abstract DtxResponse execute(Object obj, Object extInfo);
}
