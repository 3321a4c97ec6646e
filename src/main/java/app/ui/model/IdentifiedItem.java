/*
 * Holds one payout record; toString builds the row text an ArrayAdapter shows: the e-mail, " - ",
 * the points and " points".
 */
package app.ui.model;

/**
 * One payout of the pay list.
 */
public class IdentifiedItem {
    public final Integer id;
    public final String email;
    public final int points;

    public IdentifiedItem(Integer id, String email, int points) {
        this.id = id;
        this.email = email;
        this.points = points;
    }

    @Override
    public String toString() {
        return email + " - " + points + " points";
    }
}
