/*
 * Carries a subscription's id and its report id, which the subscription service stores as fid and
 * freportid.
 */
package kd.hr.hrptc.common.model.subscribe;

/**
 * @Description 报表订阅配置
 */
public class ReportSubscribeConfigBo {
    private Long id;
    private Long reportId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }
}
