/*
 * Runs an eventual-consistency step in a new transaction that deletes schedule plans for every map
 * listed under "scheMaps" in the CommonParam. Each map's plan id, last plan id, job id and
 * subscription ids go to ReportSubscribeConfigService.deleteSchedulePlan. Any exception marks
 * rollback and is rethrown, so all deletions of one call commit or roll back together.
 */
package kd.hr.hrptc.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.kdtx.common.CommonParam;
import kd.bos.kdtx.common.invoke.DtxResponse;
import kd.bos.kdtx.sdk.api.EventualConsistencyService;
import kd.hr.hrptc.business.subscribe.ReportSubscribeConfigService;

/**
 * @Description 报表定时任务最终一致性事务
 */
public class HRPTCScheDelECSService extends EventualConsistencyService {
    @Override
    public DtxResponse execute(Object obj, Object extInfo) {
        TXHandle requiresNew = TX.requiresNew();
        Throwable throwable = null;
        try {
            try {
                CommonParam commonParam = (CommonParam) obj;
                List<Map> scheMaps = (List)commonParam.get("scheMaps");
                scheMaps.forEach(schedule -> {
                    // Absent ids become empty strings rather than the text "null"; for example, a
                    // map without "jobId" passes "" as the job id.
                    String planId = schedule.get("planId") == null ? "" : String.valueOf(schedule.get("planId"));
                    String planLastId = schedule.get("planLastId") == null ? "" : String.valueOf(schedule.get("planLastId"));
                    String jobId = schedule.get("jobId") == null ? "" : String.valueOf(schedule.get("jobId"));
                    List<Long> subscribeIds = (List)schedule.get("subscribeIds");
                    ReportSubscribeConfigService service = new ReportSubscribeConfigService();
                    service.deleteSchedulePlan(planId, planLastId, jobId, subscribeIds);
                });
            } catch (Exception e) {
                // Marking rollback before rethrowing makes the close in finally discard work
                // already done for earlier maps in the list.
                requiresNew.markRollback();
                throw e;
            }
        } catch (Throwable t) {
            throwable = t;
            throw t;
        } finally {
            if (requiresNew != null) {
                if (throwable != null) {
                    try {
                        requiresNew.close();
                    } catch (Throwable closeError) {
                        // A failure while closing is kept as suppressed, so the original exception
                        // still propagates.
                        throwable.addSuppressed(closeError);
                    }
                } else {
                    requiresNew.close();
                }
            }
        }
        // Returns null on success; failure is reported only through the thrown exception.
        return null;
    }
}
