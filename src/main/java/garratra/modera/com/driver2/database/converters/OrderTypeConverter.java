/*
 * Maps OrderType to and from its integer code for Room. Any stored code that matches neither
 * DRIVER_ORDER nor PIT reads back as OTHERS instead of failing.
 */
package garratra.modera.com.driver2.database.converters;

import androidx.room.TypeConverter;

import garratra.modera.com.driver2.database.model.OrderType;

public class OrderTypeConverter {
    @TypeConverter
    public static OrderType toOrderType(int orderType) {
        if (orderType==OrderType.DRIVER_ORDER.getCode())
            return OrderType.DRIVER_ORDER;
        else if (orderType==OrderType.PIT.getCode())
            return OrderType.PIT;
        else return OrderType.OTHERS;
    }

    @TypeConverter
    public static Integer toInteger(OrderType orderType) {
        return orderType.getCode();
    }
}
