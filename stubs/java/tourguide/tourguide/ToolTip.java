// Stand-in for the TourGuide library, which no registry here serves: only the members this app calls.
package tourguide.tourguide;

public class ToolTip {
    private String title = "";
    private String description = "";

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
