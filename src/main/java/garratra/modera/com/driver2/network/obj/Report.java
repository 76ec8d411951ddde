package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the order report. All values are text, as shown (Gson also takes numbers here).
 */
public class Report {

    @SerializedName("date")
    private String date;
    @SerializedName("accepted")
    private String accepted;
    @SerializedName("rejected")
    private String rejected;
    @SerializedName("total")
    private String total;

    public String getDate() {
        return date;
    }

    public String getAccepted() {
        return accepted;
    }

    public String getRejected() {
        return rejected;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "Report(date=" + date + ", accepted=" + accepted + ", rejected=" + rejected + ", total=" + total + ")";
    }
}
