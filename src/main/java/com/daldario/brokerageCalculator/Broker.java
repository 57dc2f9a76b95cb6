package com.daldario.brokerageCalculator;

/**
 * One stock broker as stored under "prop3"; the database maps each child onto these fields by
 * name, through the no-argument constructor.
 */
public class Broker {

    private String name;
    private String url;

    public Broker() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
