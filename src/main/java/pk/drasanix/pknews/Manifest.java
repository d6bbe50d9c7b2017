/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package pk.drasanix.pknews;

public final class Manifest { 

  public static final class permission {

    public static final java.lang.String C2D_MESSAGE="pk.drasanix.pknews.permission.C2D_MESSAGE";

}
  
  }
