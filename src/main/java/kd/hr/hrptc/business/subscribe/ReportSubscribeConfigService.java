/*
 * Writes one subscription row, and deletes a schedule's two plans, its job and the listed
 * subscription rows, each with its own DB.execute call.
 */
package kd.hr.hrptc.business.subscribe;

import java.util.List;

import kd.bos.db.DB;
import kd.hr.hrptc.common.model.subscribe.ReportSubscribeConfigBo;

/**
 * @Description 报表订阅配置服务
 */
public class ReportSubscribeConfigService {
    public void saveReportSubscribeConfig(ReportSubscribeConfigBo bo) {
        // MERGE with KEY (fid) inserts when fid is new and otherwise overwrites freportid, so
        // saving id 1 twice leaves one row.
        DB.execute("MERGE INTO t_hrptc_subscribe (fid, freportid) KEY (fid) VALUES (?, ?)", bo.getId(), bo.getReportId());
    }

    public void deleteSchedulePlan(String planId, String planLastId, String jobId, List<Long> subscribeIds) {
        DB.execute("DELETE FROM t_sch_plan WHERE fid IN (?, ?)", planId, planLastId);
        DB.execute("DELETE FROM t_sch_job WHERE fid = ?", jobId);
        for (Long subscribeId : subscribeIds) {
            DB.execute("DELETE FROM t_hrptc_subscribe WHERE fid = ?", subscribeId);
        }
    }
}
