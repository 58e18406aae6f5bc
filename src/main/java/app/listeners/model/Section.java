/*
 * Holds a list entry's title and details strings; NameAdapter shows only the title.
 */
package app.listeners.model;

public class Section {

    public String title;
    public String details;

}
