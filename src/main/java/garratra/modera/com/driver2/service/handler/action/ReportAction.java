/*
 * Date range for a report request, filled through setters and written by Gson.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

/**
 * Report period, dates as "yyyy-MM-dd"; same keys as PaymentsReportAction.
 */
public class ReportAction {

    /**
     * Both dates are plain strings, so the format is not checked here. A wrong pattern reaches the
     * server unchanged.
     */
    @SerializedName("date_from")
    private String dateFrom;

    @SerializedName("date_to")
    private String dateTo;

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }
}
