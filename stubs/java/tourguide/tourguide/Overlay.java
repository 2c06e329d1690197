// Stand-in for the TourGuide library, which no registry here serves: only the members this app calls.
package tourguide.tourguide;

public class Overlay {
}
