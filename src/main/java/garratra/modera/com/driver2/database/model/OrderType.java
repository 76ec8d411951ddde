/*
 * Maps the three order kinds to the integer codes 1 to 3 and back. Both conversions fall back to
 * OTHERS.
 */
package garratra.modera.com.driver2.database.model;

public enum OrderType {

    DRIVER_ORDER(1)
    ,PIT(2)
    ,OTHERS(3);

    private int code;

    OrderType(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    /**
     * The Integer is unboxed for the comparison, so null throws NullPointerException. An unmatched
     * code such as 7 returns OTHERS.
     */
    public static OrderType toOrderType(Integer code){
        for (OrderType ot : values())
        {
            if (ot.code == code)
                return ot;
        }
        return OrderType.OTHERS;
    }

    /**
     * A null argument gives 3, the code of OTHERS.
     */
    public static Integer toInteger(OrderType orderType){
        return orderType != null ? orderType.getCode() : OrderType.OTHERS.getCode();
    }

    @Override
    public String toString() {
        return "OrderType{" +
                "code=" + code +
                '}';
    }
}
