/*
 * Carries one decoded server message: a result code with message and trace, identifiers, an order
 * or status, lists such as reports, zones and time orders, offer and customer details, pit amounts
 * and a nested Config. Gson fills the annotated fields from JSON keys. Object fields whose keys
 * are absent stay null, while int and boolean fields stay 0 or false. Getters return the stored
 * field directly, except getConfig, which never returns null.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import garratra.modera.com.driver2.network.obj.Address;
import garratra.modera.com.driver2.network.obj.ConfirmedOrder;
import garratra.modera.com.driver2.network.obj.Driver;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.PaymentReport;
import garratra.modera.com.driver2.network.obj.PitClientInfo;
import garratra.modera.com.driver2.network.obj.Report;
import garratra.modera.com.driver2.network.obj.SpecialOrder;
import garratra.modera.com.driver2.network.obj.TimeOrder;
import garratra.modera.com.driver2.network.obj.Trademark;
import garratra.modera.com.driver2.network.obj.Zone;
import garratra.modera.com.driver2.network.obj.ZoneCars;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.Status;

public class Data {
    public Data() {
    }

    @SerializedName("code")
    private Codes code;

    @SerializedName("message")
    private String message;

    @SerializedName("trace")
    private String trace;

    @SerializedName("uid")
    private String uid;

    /**
     * Primitive int, so an absent driver_id reads as 0, and a real 0 cannot be told apart from a
     * missing value; carId below behaves the same way.
     */
    @SerializedName("driver_id")
    private int driverId;

    @SerializedName("car_id")
    private int carId;

    @SerializedName("order")
    private Order order;

    @SerializedName("status")
    private Status status;

    /**
     * Declared as ArrayList while the later lists use List. The getters hand out the same list
     * instance, so a caller that changes it changes this object.
     */
    @SerializedName("report")
    private ArrayList<Report> report;

    @SerializedName("zones")
    private ArrayList<Zone> zones;

    @SerializedName("trademarks")
    private ArrayList<Trademark> trademarks;

    @SerializedName("time_orders")
    private List<TimeOrder> timeOrders;

    @SerializedName("payments_report")
    private List<PaymentReport> paymentReport;

    @SerializedName("driver")
    private Driver driver;

    /**
     * Has no annotation, so Gson matches it only by its field name; otherwise it is filled
     * afterwards through setRaw.
     */
    private String raw;

    /**
     * Boxed, so an absent ban_seconds stays null; a caller that unboxes getBanSeconds must check
     * for null first.
     */
    @SerializedName("ban_seconds")
    private Integer banSeconds;

    @SerializedName("free_cars")
    List<ZoneCars> zoneCars;

    @SerializedName("offer_id")
    String offerId;

    /**
     * The JSON keys phone and person land in customer-named fields, which is why the getters read
     * getCustomerPhoneNum and getCustomerName.
     */
    @SerializedName("phone")
    String customerPhoneNum;

    @SerializedName("person")
    String customerName;

    @SerializedName("comment")
    String comment;

    /**
     * An absent is_time_order leaves this false, the same as an explicit false.
     */
    @SerializedName("is_time_order")
    boolean isTimeOrder;

    @SerializedName("pick")
    Address pickUpAddress;

    @SerializedName("dest")
    Address destinationAddress;

    @SerializedName("cross_usage")
    String crossUsage;

    @SerializedName("special_order")
    SpecialOrder specialOrder;

    public Codes getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTrace() {
        return trace;
    }

    public String getUid() {
        return uid;
    }

    public int getDriverId() {
        return driverId;
    }

    public int getCarId() {
        return carId;
    }

    public Order getOrder() {
        return order;
    }

    public Status getStatus() {
        return status;
    }

    public ArrayList<Report> getReport() {
        return report;
    }

    public ArrayList<Zone> getZones() {
        return zones;
    }

    public ArrayList<Trademark> getTrademarks() {
        return trademarks;
    }

    public List<TimeOrder> getTimeOrders() {
        return timeOrders;
    }

    public List<PaymentReport> getPaymentReport() {
        return paymentReport;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }

    public Integer getBanSeconds() {
        return banSeconds;
    }

    public List<ZoneCars> getZoneCars() {
        return zoneCars;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getCustomerPhoneNum() {
        return customerPhoneNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getComment() {
        return comment;
    }

    public boolean isTimeOrder() {
        return isTimeOrder;
    }

    public Address getPickUpAddress() {
        return pickUpAddress;
    }

    public Address getDestinationAddress() {
        return destinationAddress;
    }

    public String getCrossUsage() {
        return crossUsage;
    }

    public SpecialOrder getSpecialOrder() {
        return specialOrder;
    }

    /**
     * The key amount maps to pitRemainAmount. This field and the two pit fields below keep the
     * received strings, with no numeric parsing here.
     */
    @SerializedName("amount")
    private String pitRemainAmount;

    public String getPitRemainAmount() {
        return pitRemainAmount;
    }

    public String getPaidByPit() {
        return paidByPit;
    }

    public String getPitRemainingLimit() {
        return pitRemainingLimit;
    }

    @SerializedName("paid_by_pit")
    private String paidByPit;

    @SerializedName("remaining_limit")
    private String pitRemainingLimit;

    public PitClientInfo getPitClientInfo() {
        return pitClientInfo;
    }

    @SerializedName("pit_client_info")
    PitClientInfo pitClientInfo;

    public List<ConfirmedOrder> getConfirmedOrders() {
        return confirmedOrders;
    }

    @SerializedName("orders")
    List<ConfirmedOrder> confirmedOrders;

    /**
     * When no config key was received, returns a fresh Config whose flags are all false and whose
     * getTaxiConnection yields the 100/300 default. The new object is not stored, so any change
     * made to it is lost on the next call.
     */
    public Config getConfig() {
        return config != null ? config : new Config();
    }

    @SerializedName("config")
    Config config;

    @Override
    public String toString() {
        // Goes through getConfig, so a missing config prints as a default Config instead of null;
        // raw is printed in full.
        return "Data(code=" + this.getCode() + ", message=" + this.getMessage() + ", trace=" + this.getTrace() + ", uid=" + this.getUid() + ", driverId=" + this.getDriverId() + ", carId=" + this.getCarId() + ", order=" + this.getOrder() + ", status=" + this.getStatus() + ", report=" + this.getReport() + ", zones=" + this.getZones() + ", trademarks=" + this.getTrademarks() + ", timeOrders=" + this.getTimeOrders() + ", paymentReport=" + this.getPaymentReport() + ", driver=" + this.getDriver() + ", raw=" + this.getRaw() + ", banSeconds=" + this.getBanSeconds() + ", zoneCars=" + this.getZoneCars() + ", offerId=" + this.getOfferId() + ", customerPhoneNum=" + this.getCustomerPhoneNum() + ", customerName=" + this.getCustomerName() + ", comment=" + this.getComment() + ", isTimeOrder=" + this.isTimeOrder() + ", pickUpAddress=" + this.getPickUpAddress() + ", destinationAddress=" + this.getDestinationAddress() + ", crossUsage=" + this.getCrossUsage() + ", specialOrder=" + this.getSpecialOrder() + ", pitRemainAmount=" + this.getPitRemainAmount() + ", paidByPit=" + this.getPaidByPit() + ", pitRemainingLimit=" + this.getPitRemainingLimit() + ", config=" + this.getConfig() + ", pitClientInfo=" + this.getPitClientInfo() + ", confirmedOrders=" + this.getConfirmedOrders() + ")";
    }
}
