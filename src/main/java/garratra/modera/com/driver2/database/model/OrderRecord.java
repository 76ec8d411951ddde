/*
 * Room entity for the order_record table. Room creates each row through the empty constructor and
 * then fills the fields. The public fields become columns named after the fields, except orderId,
 * which maps to "orderid". The two @Embedded objects are flattened into columns of this same
 * table, so this class has no foreign keys or joins. Room has no built-in column type for Date, so
 * time depends on a type converter registered for the database.
 */
package garratra.modera.com.driver2.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

import garratra.modera.com.driver2.network.obj.Price;

/**
 * One row of the order_record table: an order the driver received and what became of it. Built
 * by OrderRecordBuilder; the payment and price columns are flattened from their objects.
 */
@Entity(tableName = "order_record")
public class OrderRecord {

    /**
     * Two records with the same order id collide on this key. What happens then depends on the
     * conflict strategy of the DAO that inserts them.
     */
    @PrimaryKey
    @ColumnInfo(name = "orderid")
    public String orderId;

    public OrderType orderType;

    public String message;

    public Date time;

    public String amount;

    public String currency;

    public OrderRecordMessage type;

    public String pickupAddress;

    public String destinationAddress;

    public String userName;

    /**
     * This is not public, so Room reaches it through the getter and setter below. RidePayment's
     * columns are added without a prefix, so their names must not match any column of this class.
     */
    @Embedded
    RidePayment ridePayment;

    /**
     * The prefix puts Price's columns in their own namespace. For example, a Price field named
     * amount is stored as price_amount and does not clash with this table's own amount column.
     */
    @Embedded(prefix = "price_")
    Price price;

    /**
     * Room needs this constructor because it sets the fields one by one after creating the object.
     */
    public OrderRecord() {
    }

    public Date getTime() {
        return time;
    }

    public OrderRecordMessage getType() {
        return type;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public RidePayment getRidePayment() {
        return ridePayment;
    }

    public void setRidePayment(RidePayment ridePayment) {
        this.ridePayment = ridePayment;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // The string calls toString on the embedded RidePayment and Price, so their output appears
        // nested inside it.
        return "OrderRecord{" +
                "orderId='" + orderId + '\'' +
                ", orderType=" + orderType +
                ", message='" + message + '\'' +
                ", time=" + time +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", type=" + type +
                ", pickupAddress='" + pickupAddress + '\'' +
                ", destinationAddress='" + destinationAddress + '\'' +
                ", userName='" + userName + '\'' +
                ", ridePayment=" + ridePayment +
                ", price=" + price +
                '}';
    }
}
