/* Stand-in for the distributed-transaction framework's part: runs each step as the framework calls it. */
package kd.bos.kdtx;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.bos.db.DB;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.kdtx.common.CommonParam;
import kd.hr.hrptc.common.model.subscribe.ReportSubscribeConfigBo;
import kd.hr.hrptc.mservice.HRPTCScheDelECSService;
import kd.hr.hrptc.mservice.HRPTCShareECSService;
import kd.hr.hrptc.mservice.HRPTCSubsSaveECSService;
import kd.hr.hrptmc.common.model.reportcenter.share.ReportShareConfigBo;

public class DtxExample {
    public static void main(String[] args) {
        seed();
        ReportSubscribeConfigBo subscribe = new ReportSubscribeConfigBo();
        subscribe.setId(1L);
        subscribe.setReportId(100L);
        new HRPTCSubsSaveECSService().execute(param("subscribeConfig", subscribe), null);
        print("t_hrptc_subscribe");

        ReportShareConfigBo share = new ReportShareConfigBo();
        share.setReportName("员工花名册");
        share.setReceiverIds(Arrays.asList(1L, 2L));
        new HRPTCShareECSService().execute(param("reportShareConfigBo", share), null);
        print("t_wf_msg");

        Map<String, Object> schedule = new HashMap<>();
        schedule.put("planId", "plan1");
        schedule.put("planLastId", "plan2");
        schedule.put("jobId", "job1");
        schedule.put("subscribeIds", Collections.singletonList(1L));
        new HRPTCScheDelECSService().execute(param("scheMaps", Collections.singletonList(schedule)), null);
        print("t_sch_plan", "t_sch_job", "t_hrptc_subscribe");
    }

    /** Two users, a job and its two plans. */
    public static void seed() {
        try (TXHandle tx = TX.requiresNew()) {
            DB.execute("INSERT INTO t_sec_user VALUES (?), (?)", 1L, 2L);
            DB.execute("INSERT INTO t_sch_job VALUES (?)", "job1");
            DB.execute("INSERT INTO t_sch_plan VALUES (?, ?), (?, ?)", "plan1", "job1", "plan2", "job1");
        }
    }

    public static CommonParam param(String key, Object value) {
        CommonParam param = new CommonParam();
        param.put(key, value);
        return param;
    }

    public static int count(String table) {
        try (TXHandle tx = TX.requiresNew();
             ResultSet rs = TX.connection().createStatement().executeQuery("SELECT COUNT(*) FROM " + table)) {
            rs.next();
            return rs.getInt(1);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private static void print(String... tables) {
        for (String table : tables) {
            System.out.println(table + ": " + count(table));
        }
    }
}
