/*
 * Groups cars under a brand name for an expandable RecyclerView: through the Parent interface the
 * list adapter shows each brand as a header whose children are its cars.
 */
package garratra.modera.com.driver2.network.obj;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Brand implements Parent<Car> {

    @SerializedName("name")
    private String name;
    @SerializedName("cars")
    private List<Car> cars;

    public Brand() {
    }

    public String getName() {
        return this.name;
    }

    public List<Car> getCars() {
        return this.cars;
    }

    public String toString() {
        return "Brand(name=" + this.getName() + ", cars=" + this.getCars() + ")";
    }

    @Override
    public List<Car> getChildList() {
        return getCars();
    }

    /**
     * Returning false makes every brand start collapsed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
