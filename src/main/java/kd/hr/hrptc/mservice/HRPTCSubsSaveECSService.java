/*
 * Saves the report subscription configuration stored under "subscribeConfig" in the CommonParam by
 * calling ReportSubscribeConfigService.saveReportSubscribeConfig inside a new transaction, as an
 * eventual-consistency step. An exception marks that transaction for rollback and is rethrown. The
 * handle is closed in finally either way.
 */
package kd.hr.hrptc.mservice;

import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.kdtx.common.CommonParam;
import kd.bos.kdtx.common.invoke.DtxResponse;
import kd.bos.kdtx.sdk.api.EventualConsistencyService;
import kd.hr.hrptc.business.subscribe.ReportSubscribeConfigService;
import kd.hr.hrptc.common.model.subscribe.ReportSubscribeConfigBo;

/**
 * @Description 用于处理 订阅 数据的最终一致性事务
 */
public class HRPTCSubsSaveECSService extends EventualConsistencyService {
    @Override
    public DtxResponse execute(Object obj, Object extInfo) {
        TXHandle requiresNew = TX.requiresNew();
        Throwable throwable = null;
        try {
            try {
                CommonParam commonParam = (CommonParam) obj;
                ReportSubscribeConfigBo reportSubscribeConfigBo = (ReportSubscribeConfigBo) commonParam.get("subscribeConfig");
                ReportSubscribeConfigService service = new ReportSubscribeConfigService();
                service.saveReportSubscribeConfig(reportSubscribeConfigBo);
            } catch (Exception e) {
                // Rollback is marked before rethrowing, so the close in finally discards whatever
                // the save wrote before failing.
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
                        // Close errors are added as suppressed, so the save's own exception
                        // remains the one thrown.
                        throwable.addSuppressed(closeError);
                    }
                } else {
                    requiresNew.close();
                }
            }
        }
        // Returns null when the save finishes without an exception.
        return null;
    }
}
