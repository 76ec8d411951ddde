/*
 * Carries the details of an order once confirmed, filled through the setters or from JSON, and is
 * Parcelable so it can be passed between Android components in a Parcel. writeToParcel and the
 * Parcel constructor must visit the fields in the same order, and CREATOR is how Android rebuilds
 * instances from that Parcel.
 */
package garratra.modera.com.driver2.network.obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConfirmedOrder implements Parcelable {

    @SerializedName("id")
    private String id;
    //tells driver client number
    @SerializedName("phone")
    private String phone;
    //Name of customer
    @SerializedName("person")
    private String person;
    @SerializedName("comment")
    private String comment;
    @SerializedName("pick")
    private Address pick;
    @SerializedName("dest")
    private Address dest;
    /**
     * seats and orderLength are kept as strings here, unlike Order, where seats is an int.
     */
    @SerializedName("seats")
    private String seats;
    @SerializedName("order_length")
    private String orderLength;
    @SerializedName("pit_info")
    private PitClientInfo pitInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Address getPick() {
        return pick;
    }

    public void setPick(Address pick) {
        this.pick = pick;
    }

    public Address getDest() {
        return dest;
    }

    public void setDest(Address dest) {
        this.dest = dest;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getOrderLength() {
        return orderLength;
    }

    public void setOrderLength(String orderLength) {
        this.orderLength = orderLength;
    }

    public PitClientInfo getPitInfo() {
        return pitInfo;
    }

    public void setPitInfo(PitClientInfo pitInfo) {
        this.pitInfo = pitInfo;
    }

    @Override
    public String toString() {
        return "ConfirmedOrder{" + "id='" + id + '\'' + ", phone='" + phone + '\'' + ", person='" + person + '\'' + ", comment='" + comment + '\'' + ", pick=" + pick + ", dest=" + dest + ", seats='" + seats + '\'' + ", orderLength='" + orderLength + '\'' + ", pitInfo=" + pitInfo + '}';
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings and nested Parcelables in a fixed order: id, phone, person, comment, pick,
     * dest, seats, orderLength, pitInfo. Adding or reordering a write without the same change in
     * the Parcel constructor makes every later field read the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.person);
        dest.writeString(this.comment);
        dest.writeParcelable(this.pick, flags);
        dest.writeParcelable(this.dest, flags);
        dest.writeString(this.seats);
        dest.writeString(this.orderLength);
        dest.writeParcelable(this.pitInfo, flags);
    }

    /**
     * Leaves every field null until it is set.
     */
    public ConfirmedOrder() {
    }

    /**
     * Reads back in the exact order of writeToParcel; the Address and PitClientInfo class loaders
     * let the Parcel find those classes when recreating the nested objects.
     */
    protected ConfirmedOrder(Parcel in) {
        this.id = in.readString();
        this.phone = in.readString();
        this.person = in.readString();
        this.comment = in.readString();
        this.pick = in.readParcelable(Address.class.getClassLoader());
        this.dest = in.readParcelable(Address.class.getClassLoader());
        this.seats = in.readString();
        this.orderLength = in.readString();
        this.pitInfo = in.readParcelable(PitClientInfo.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate arrays of it;
     * the field must be public, static and named CREATOR.
     */
    public static final Creator<ConfirmedOrder> CREATOR = new Creator<ConfirmedOrder>() {
        @Override
        public ConfirmedOrder createFromParcel(Parcel source) {
            return new ConfirmedOrder(source);
        }

        @Override
        public ConfirmedOrder[] newArray(int size) {
            return new ConfirmedOrder[size];
        }
    };
}
