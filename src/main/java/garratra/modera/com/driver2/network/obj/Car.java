/*
 * Describes one car parsed by Gson from JSON, with company, vehicle and driver details plus a list
 * of accepted payments. Besides the getters, getPaymentsStringLabel turns that list into a single
 * multi-line label for display.
 */
package garratra.modera.com.driver2.network.obj;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Car {

    @SerializedName("company_name")
    private String company;
    @SerializedName("association_name")
    private String association;
    @SerializedName("brand_name")
    private String brand;
    @SerializedName("manufacturer")
    private String maker;
    @SerializedName("model")
    private String model;
    @SerializedName("year")
    private int year;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("driver_code")
    private String driverCode;
    @SerializedName("registration_number")
    private String registrationNumber;
    /**
     * Each element carries only a title; the list is null when the key is absent from the JSON.
     */
    @SerializedName("payments")
    private List<AcceptablePayment> acceptablePayments;

    public String getCompany() {
        return company;
    }

    public String getAssociation() {
        return association;
    }

    public String getBrand() {
        return brand;
    }

    public String getMaker() {
        return maker;
    }

    public String getModel() {
        return model;
    }

    public int getYear() {
        return year;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public List<AcceptablePayment> getAcceptablePayments() {
        return acceptablePayments;
    }

    /**
     * Joins the non-empty payment titles one per line and trims the result, so a null or empty
     * list gives an empty string. For titles "Cash", null, "" and "Card" the builder holds
     * "Cash\nCard\n" and trim returns "Cash\nCard".
     */
    public String getPaymentsStringLabel(){
        if(acceptablePayments == null || acceptablePayments.size() == 0){
            return "";
        }else {
            StringBuilder paymentsInOneline = new StringBuilder();

            for (AcceptablePayment pmt : acceptablePayments) {
                // TextUtils.isEmpty is true for both null and zero-length titles, so those entries
                // add no blank lines.
                if(!TextUtils.isEmpty(pmt.paymentTitle)){
                    paymentsInOneline.append(pmt.paymentTitle);
                    paymentsInOneline.append("\n");
                }
            }

            // trim drops the final newline, and also any whitespace at the start of the first
            // title or the end of the last.
            return paymentsInOneline.toString().trim();
        }
    }

    /**
     * Maps a JSON object's "title" key; the outer class reads the private field directly because
     * the class is nested.
     */
    public static class AcceptablePayment {

        @SerializedName("title")
        private String paymentTitle;

        public String getPaymentTitle() {
            return paymentTitle;
        }

        public String toString() {
            return "Car.AcceptablePayment(paymentTitle=" + this.getPaymentTitle() + ")";
        }
    }

    public String toString() {
        return "Car(company=" + this.getCompany() + ", association=" + this.getAssociation() + ", brand=" + this.getBrand() + ", maker=" + this.getMaker() + ", model=" + this.getModel() + ", year=" + this.getYear() + ", phoneNumber=" + this.getPhoneNumber() + ", driverCode=" + this.getDriverCode() + ", registrationNumber=" + this.getRegistrationNumber() + ", acceptablePayments=" + this.getAcceptablePayments() + ")";
    }
}
