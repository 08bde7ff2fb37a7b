/*
 * Holds the report name put into the share message text and the receiver user ids, each of which
 * gets one message; the list is null until set.
 */
package kd.hr.hrptmc.common.model.reportcenter.share;

import java.util.List;

/**
 * @Description 报表分享配置
 */
public class ReportShareConfigBo {
    private String reportName;
    private List<Long> receiverIds;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public List<Long> getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(List<Long> receiverIds) {
        this.receiverIds = receiverIds;
    }
}
