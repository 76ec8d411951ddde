package garratra.modera.com.driver2.network.obj;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

/**
 * Group row for the driver's cars, built in the app (not parsed): a "company / association" name
 * as parent and its cars as children.
 */
public class Company implements Parent<Car> {

    private final List<Car> cars;
    private final String name;

    public Company(List<Car> cars, String name) {
        this.cars = cars;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<Car> getChildList() {
        return cars;
    }

    /**
     * Every company starts collapsed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
