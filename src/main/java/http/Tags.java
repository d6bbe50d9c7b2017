/*
 * String keys plus int and long codes, with the sub codes held as long.
 */
package http;

public class Tags {

    public static final String CALLING_TAB = "from";
    public static final String OBJECT = "data";
    public static final int GENERAL = 1;
    public static final int TRENDS = 2;

    public static final long SUBGENERAL = 8;
    public static final long SUBTRENDS = 9;
}
