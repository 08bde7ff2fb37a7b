/*
 * Sends report share messages as an eventual-consistency step in a new transaction. The
 * ReportShareConfigBo stored under "reportShareConfigBo" goes to
 * ReportShareConfigService.sendShareMessage, and its result map is checked. If success is false or
 * missing and the result's "data" holds a "failMsgs" map, the transaction is marked for rollback.
 * The failure texts are then thrown together as one KDBizException. The handle is always closed,
 * and any close error is kept as suppressed.
 */
package kd.hr.hrptc.mservice;

import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDBizException;
import kd.bos.kdtx.common.CommonParam;
import kd.bos.kdtx.common.invoke.DtxResponse;
import kd.bos.kdtx.sdk.api.EventualConsistencyService;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hrptc.business.share.ReportShareConfigService;
import kd.hr.hrptmc.common.model.reportcenter.share.ReportShareConfigBo;

/**
 * @Description 用于发送报表分享消息，需要保证事务的一致性
 */
public class HRPTCShareECSService extends EventualConsistencyService {
    @Override
    public DtxResponse execute(Object obj, Object extInfo) {
        TXHandle requiresNew = TX.requiresNew();
        Throwable throwable = null;
        try {
            try {
                CommonParam commonParam = (CommonParam) obj;
                ReportShareConfigBo reportShareConfigBo = (ReportShareConfigBo) commonParam.get("reportShareConfigBo");
                ReportShareConfigService service = new ReportShareConfigService();
                Map<String, Object> result = service.sendShareMessage(reportShareConfigBo);
                Boolean success = (Boolean) result.get("success");
                // A missing success flag counts as failure, but nothing is thrown unless failure
                // messages are present; success=false with no "failMsgs" entry returns normally
                // and commits.
                if(success == null || !success){
                    Map<String, Map<MessageInfo, String>> data = (Map<String, Map<MessageInfo, String>>) result.get("data");
                    Map<MessageInfo, String> failMsgs = data.get("failMsgs");
                    if(failMsgs != null){
                        requiresNew.markRollback();
                        // Messages are joined with a full-width comma, so two failures "A" and "B"
                        // give the message "A，B".
                        throw new KDBizException(failMsgs.values().stream().collect(Collectors.joining("，")));
                    }
                }
            } catch (Exception e) {
                // Every exception, including the KDBizException above, reaches this point, marks
                // rollback and propagates to the caller.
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
                        throwable.addSuppressed(closeError);
                    }
                } else {
                    requiresNew.close();
                }
            }
        }
        // Returns null on success; callers learn of a failed send only through exceptions.
        return null;
    }
}
