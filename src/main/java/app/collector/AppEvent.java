package app.collector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Container for an app event */
@SuppressWarnings("unused")
public class AppEvent {

    private String name; // event name
    private Map<String, String> attributes; // event details and attributes
    private List<Map<String, String>> items; // event items

    /** Construct an empty event without name or attributes. */
    public AppEvent() {
        this.name = null;
        this.attributes = null;
        // Both constructors start items as an empty list, never null. Name and attributes may be
        // null.
        this.items = new ArrayList<>();
    }


    /**
     * Construct a new event with the provided name and attributes.
     *
     * @param name the name of the event
     * @param attributes a String map representing the event attributes
     */
    public AppEvent(String name, Map<String, String> attributes) {
        this.name = name;
        // The map is kept by reference, so later changes made by the caller show up in the event.
        this.attributes = attributes;
        this.items = new ArrayList<>();
    }

    /**
     * Retrieve the map of event attributes
     *
     * @return the map of event attributes
     */
    public Map<String, String> getAttributes() {
        return this.attributes;
    }

    /**
     * Retrieve the list of event items for this event.
     *
     * @return the list of event items for this event
     */
    public List<Map<String, String>> getItems() {
        return this.items;
    }

    /**
     * Retrieve the event name.
     *
     * @return the event name
     */
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        // A missing name or missing attributes print as "null".
        return String.format("%s %s %s", this.name, this.attributes, this.items);
    }
}
