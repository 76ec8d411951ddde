/*
 * Holds the identifiers from a login: a string UID plus integer driver and car ids, which stay
 * zero until set. toString prints all three.
 */
package garratra.modera.com.driver2.network.obj;

public class LoginData {

	private String UID;
	private int DRIVER_ID;
    private int CAR_ID;

	public String getUID() {
		return UID;
	}
	public void setUID(String uid) {
		UID = uid;
	}
	public int getDRIVER_ID() {
		return DRIVER_ID;
	}
	public void setDRIVER_ID(int driver_id) {
		DRIVER_ID = driver_id;
	}

    public int getCAR_ID() {
        return CAR_ID;
    }

    public void setCAR_ID(int car_id) {
        CAR_ID = car_id;
    }

    @Override
	public String toString(){
		return "DataObject [UID="+UID+
				", DRIVER_ID=" +DRIVER_ID+
                ", CAR_ID=" +CAR_ID+"]";
	}
}
