/*
 * Holds a label with an icon resource id, both set once in the constructor and afterwards only
 * read.
 */
package bo;

public class MenuItem {
    private String name;
    private int iconId;

    public MenuItem(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}
