/*
 * Tests the subscription-save, schedule-delete and report-share steps. Each test calls execute
 * with a one-entry CommonParam and null extInfo, then checks row counts read in fresh
 * transactions.
 */
package kd.hr.hrptc.mservice;

import static kd.bos.kdtx.DtxExample.count;
import static kd.bos.kdtx.DtxExample.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.db.DB;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDBizException;
import kd.bos.kdtx.DtxExample;
import kd.hr.hrptc.common.model.subscribe.ReportSubscribeConfigBo;
import kd.hr.hrptmc.common.model.reportcenter.share.ReportShareConfigBo;

/**
 * @Description 三个最终一致性事务步骤的测试
 */
public class HRPTCECSServiceTest {
    @Before
    public void setUp() {
        // Dropping everything in its own committed transaction before seeding gives every test two
        // users, job1, plan1 and plan2.
        try (TXHandle tx = TX.requiresNew()) {
            DB.execute("DROP ALL OBJECTS");
        }
        DtxExample.seed();
    }

    private static void saveSubscription(Long reportId) {
        ReportSubscribeConfigBo bo = new ReportSubscribeConfigBo();
        // The fixed id 1 makes repeated saves target the same subscription row.
        bo.setId(1L);
        bo.setReportId(reportId);
        new HRPTCSubsSaveECSService().execute(param("subscribeConfig", bo), null);
    }

    @Test
    public void saveInsertsThenUpdatesSubscription() {
        // Two saves with id 1 must leave one row, so the second save has to update rather than
        // insert.
        saveSubscription(100L);
        saveSubscription(200L);
        assertEquals(1, count("t_hrptc_subscribe"));
    }

    @Test
    public void deleteRollsBackAllMapsWhenOneFails() {
        saveSubscription(100L);
        Map<String, Object> good = new HashMap<>();
        good.put("planId", "plan1");
        good.put("planLastId", "plan2");
        good.put("jobId", "job1");
        good.put("subscribeIds", Arrays.asList(1L));
        HRPTCScheDelECSService service = new HRPTCScheDelECSService();
        // The empty second map is expected to make the step throw, and the two plans still counted
        // show that the good map's deletions were undone as well. The good map alone then empties
        // plans, job and subscription.
        assertThrows(RuntimeException.class,
                () -> service.execute(param("scheMaps", Arrays.asList(good, new HashMap<>())), null));
        assertEquals(2, count("t_sch_plan"));

        service.execute(param("scheMaps", Arrays.asList(good)), null);
        assertEquals(0, count("t_sch_plan") + count("t_sch_job") + count("t_hrptc_subscribe"));
    }

    @Test
    public void shareSendsAllOrNone() {
        HRPTCShareECSService service = new HRPTCShareECSService();
        ReportShareConfigBo bo = new ReportShareConfigBo();
        bo.setReportName("员工花名册");
        // Only users 1 and 2 are seeded. Receivers 8 and 9 are expected to fail, joined by a
        // full-width comma in receiver order, and no row may be stored even for user 1.
        bo.setReceiverIds(Arrays.asList(1L, 8L, 9L));
        KDBizException e = assertThrows(KDBizException.class,
                () -> service.execute(param("reportShareConfigBo", bo), null));
        assertEquals("向用户8发送分享消息失败，向用户9发送分享消息失败", e.getMessage());
        assertEquals(0, count("t_wf_msg"));

        bo.setReceiverIds(Arrays.asList(1L, 2L));
        service.execute(param("reportShareConfigBo", bo), null);
        assertEquals(2, count("t_wf_msg"));
    }
}
