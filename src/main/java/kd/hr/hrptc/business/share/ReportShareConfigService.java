/*
 * Sends a report-share notice to each receiver id in the config, one message per receiver naming
 * the report. A receiver whose send throws a RuntimeException is recorded and the loop moves on to
 * the next one. Returns "success" true only when no send threw, with the failures under
 * data.failMsgs.
 */
package kd.hr.hrptc.business.share;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.workflow.engine.msg.MessageCenter;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hrptmc.common.model.reportcenter.share.ReportShareConfigBo;

/**
 * @Description 报表分享配置服务
 */
public class ReportShareConfigService {
    public Map<String, Object> sendShareMessage(ReportShareConfigBo bo) {
        // Insertion order keeps failures in receiver order: for receivers 1, 8, 9 where 8 and 9
        // throw, the entries are 8 then 9. An empty receiver list gives success true.
        Map<MessageInfo, String> failMsgs = new LinkedHashMap<>();
        for (Long receiverId : bo.getReceiverIds()) {
            MessageInfo message = new MessageInfo();
            message.setTitle("报表分享");
            message.setContent("向您分享了报表：" + bo.getReportName());
            message.setUserIds(Collections.singletonList(receiverId));
            try {
                MessageCenter.send(message);
            } catch (RuntimeException e) {
                failMsgs.put(message, "向用户" + receiverId + "发送分享消息失败");
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("success", failMsgs.isEmpty());
        result.put("data", Collections.singletonMap("failMsgs", failMsgs));
        return result;
    }
}
