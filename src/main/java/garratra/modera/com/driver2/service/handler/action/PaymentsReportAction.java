/*
 * Holds a date range serialized under date_from and date_to. The dates are kept as the strings
 * given, with no check on format or order, and no getters are declared.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

public class PaymentsReportAction {

    @SerializedName("date_from")
    private String dateFrom;

    @SerializedName("date_to")
    private String dateTo;

    public PaymentsReportAction(String dateFrom, String dateTo){
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override
    public String toString() {
        return String.format("Date from: %s, date to: %s", this.dateFrom, this.dateTo);
    }
}
