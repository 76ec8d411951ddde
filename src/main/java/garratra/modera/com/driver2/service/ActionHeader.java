package garratra.modera.com.driver2.service;

import java.util.List;

/**
 * Value of the x-garratra request header. Keeps the list it is given, so entries added after
 * construction (the Hash) are sent too. toString joins the entries with ", ", e.g.
 * AppType="driver", AppVersion="9.1.7", Hash="...".
 */
public class ActionHeader {

    private final List<String> headers;

    public ActionHeader(List<String> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        for (String header : headers) {
            if (value.length() > 0) {
                value.append(", ");
            }
            value.append(header);
        }
        return value.toString();
    }
}
