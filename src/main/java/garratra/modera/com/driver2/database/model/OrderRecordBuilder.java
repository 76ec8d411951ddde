/*
 * Assembles OrderRecord objects by collecting twelve field values and copying them in build().
 * There are three starting points: a constructor taking an order id, a copy constructor taking an
 * existing OrderRecord, and the static createOrderRecordFromOrder, which maps a network Order to a
 * new record in the CREATED state. Setters return the builder so calls chain, and build() writes
 * the fields straight into a new OrderRecord, sharing object references rather than copying them.
 */
package garratra.modera.com.driver2.database.model;

import java.util.Date;

import garratra.modera.com.driver2.database.converters.DateTypeConverter;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.Price;
import garratra.modera.com.driver2.service.handler.SocketHandler;

public class OrderRecordBuilder {


    private String orderId;

    /**
     * Along with time and type, this field is public and can be assigned directly as well as
     * through its setter; build() copies it either way.
     */
    public OrderType orderType;

    private String message;

    /**
     * createOrderRecordFromOrder never sets this, so it stays null unless setRidePayment or the
     * copy constructor supplies it.
     */
    private RidePayment ridePayment;

    // time of order
    public Date time;

    // amount of order
    private String amount;

    // currency of order
    private String currency;

    public OrderRecordMessage type;

    // pickup address of order
    private String pickupAddress;

    // destination of order
    private String destinationAddress;

    private String userName;

    /**
     * Stored by reference; build() hands the same Price object to the record.
     */
    private Price price;

    /**
     * The copy is shallow: the Date, RidePayment and Price objects are shared between the builder
     * and every record it builds.
     */
    public OrderRecord build() {
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.orderId = orderId;
        orderRecord.orderType = orderType;
        orderRecord.message = message;
        orderRecord.ridePayment = ridePayment;
        orderRecord.time = time;
        orderRecord.amount = amount;
        orderRecord.currency = currency;
        orderRecord.type = type;
        orderRecord.pickupAddress = pickupAddress;
        orderRecord.destinationAddress = destinationAddress;
        orderRecord.userName = userName;
        orderRecord.price = price;
        return orderRecord;
    }

    /**
     * Private, so every builder starts from an order id or an existing record.
     */
    private OrderRecordBuilder() {

    }

    public OrderRecordBuilder(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The Order must be non-null, and so must the getOrder value passed to the constructor. The
     * current time in milliseconds is divided by 1000 before conversion, so the fraction of a
     * second is dropped; for example, 12345 ms becomes 12.
     */
    public static OrderRecord createOrderRecordFromOrder(Order o, String mUsername) {
        Date now = DateTypeConverter.toDate(System.currentTimeMillis() / 1000);
        // The type is PIT when getSpecialOrder is non-null and OTHERS otherwise, so DRIVER_ORDER
        // is never produced here. Missing pickup, destination or price give null addresses and a
        // null currency, amount is always null, and the status is always CREATED.
        return new OrderRecordBuilder(o.getOrder())
                .setMessage(SocketHandler.convertToMessage(o))
                .setOrderType(o.getSpecialOrder() != null ? OrderType.PIT : OrderType.OTHERS)
                .setPickupAddress(o.getPickup() != null ? o.getPickup().getAddress() : null)
                .setDestinationAddress(o.getDestination() != null ? o.getDestination().getAddress() : null)
                .setAmount(null)
                .setType(OrderRecordMessage.CREATED) // created
                .setCurrency(o.getPrice() != null ? o.getPrice().getCurrency() : null)
                .setTime(now)
                .setUserName(mUsername)
                .setPrice(o.getPrice())
                .build();
    }

    /**
     * The record must be non-null. This copies all twelve fields so that a changed copy can be
     * built without touching the source.
     */
    public OrderRecordBuilder(OrderRecord record) {
        orderId = record.orderId;
        orderType = record.orderType;
        message = record.message;
        ridePayment = record.ridePayment;
        time = record.time;
        amount = record.amount;
        currency = record.currency;
        type = record.type;
        pickupAddress = record.pickupAddress;
        destinationAddress = record.destinationAddress;
        userName = record.userName;
        price = record.price;
    }

    /**
     * Each setter returns this for chaining; no value is checked, so null is accepted everywhere.
     */
    public OrderRecordBuilder setOrderType(OrderType orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderRecordBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public OrderRecordBuilder setRidePayment(RidePayment ridePayment) {
        this.ridePayment = ridePayment;
        return this;
    }

    public OrderRecordBuilder setTime(Date time) {
        this.time = time;
        return this;
    }

    public OrderRecordBuilder setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public OrderRecordBuilder setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public OrderRecordBuilder setType(OrderRecordMessage type) {
        this.type = type;
        return this;
    }

    public OrderRecordBuilder setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
        return this;
    }

    public OrderRecordBuilder setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
        return this;
    }

    public OrderRecordBuilder setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public OrderRecordBuilder setPrice(Price price) {
        this.price = price;
        return this;
    }
}
