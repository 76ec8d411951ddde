/*
 * Extends the shared order fields with customer contact, price, payment choices, seat count and
 * order flags, all mapped from JSON by Gson. After parsing, applyInfo can copy customer and
 * address details from a Data object onto the order, replacing what the JSON gave, and the payment
 * setters let callers record the chosen or confirmed payment method.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import garratra.modera.com.driver2.service.handler.action.Data;

public class Order extends AbstractOrder{

    @SerializedName("seconds")
    private int seconds;
    @SerializedName("promise_time")
    private int promiseTime;
    @SerializedName("expired")
    private boolean expired;
    @SerializedName("message")
    private String message;
    @SerializedName("phone")
    private String phone;
    @SerializedName("comment")
    private String comment;
    @SerializedName("person")
    private String person;
    @SerializedName("price")
    private Price price;
    /**
     * Three payment fields are kept apart: the offered list under "payment_methods", a single
     * method under "payment_method", and the one under "confirmed_payment".
     */
    @SerializedName("payment_methods")
    private List<PaymentMethod> paymentMethods;
    @SerializedName("confirmed_payment")
    private PaymentMethod confirmedPayment;
    @SerializedName("order_origin")
    private String orderOrigin;
    @SerializedName("cross_usage")
    private String crossUsage;
    @SerializedName("seats")
    private int seats;
    @SerializedName("special_order")
    private SpecialOrder specialOrder;
    @SerializedName("is_time_order")
    private boolean isTimeOrder;
    @SerializedName("data")
    private Data data;
    @SerializedName("payment_method")
    private PaymentMethod paymentMethod;

    public String getPhone() {
        return phone;
    }

    public String getComment() {
        return comment;
    }

    public String getPerson() {
        return person;
    }

    public String getMessage() {
        return message;
    }

    public boolean isExpired() {
        return expired;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getPromiseTime() {
        return promiseTime;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public Data getData() {
        return data;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public PaymentMethod getConfirmedPayment() {
        return confirmedPayment;
    }

    public void setConfirmedPayment(PaymentMethod confirmedPayment) {
        this.confirmedPayment = confirmedPayment;
    }

    public String getOrderOrigin() {
        return orderOrigin;
    }

    public String getCrossUsage() {
        return crossUsage;
    }

    public int getSeats() { return seats; }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public SpecialOrder getSpecialOrder(){
        return specialOrder;
    }

    public boolean isTimeOrder(){
        return isTimeOrder;
    }

    /**
     * Prints only this class's fields, not the inherited order, pickup or destination, and leaves
     * out price, specialOrder and isTimeOrder; it starts with the same "DataObject" prefix as
     * AbstractOrder, so the two outputs look alike.
     */
    @Override
    public String toString() {
        return "DataObject [phone="+phone+
                ", comment="+comment+
                ", person="+person+
                ", message="+message+
                ", promise_time="+promiseTime+
                ", payment_type=" + paymentMethod +
                ", payment_methods" + paymentMethods +
                ", confirmed_payment = " + confirmedPayment +
                ", data=" +data+
                ", order_origin = " + orderOrigin +
                ", cross_usage = " + crossUsage +
                ", seats = " + String.valueOf(seats) +"]";
    }

    /**
     * Overwrites eight fields with the values from data, including the inherited pickup and
     * destination, which is why those are protected in AbstractOrder. It does not store data in
     * the data field, so getData still returns whatever Gson parsed. A null data throws
     * NullPointerException on the first call.
     */
    public void applyInfo(Data data){
        crossUsage = data.getCrossUsage();
        specialOrder = data.getSpecialOrder();
        isTimeOrder = data.isTimeOrder();
        comment = data.getComment();
        person = data.getCustomerName();
        phone = data.getCustomerPhoneNum();
        pickup = data.getPickUpAddress();
        destination = data.getDestinationAddress();
    }
}
