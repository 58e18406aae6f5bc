/*
 * Holds title, detail, value and note strings; SectionAdapter shows only the title and detail.
 */
package app.listeners.model;

public class Detail {

    public String title;
    public String detail;

    public String value;
    public String note;

}
