/*
 * Holds a string id; connectionError is the same int under a second name.
 */
package app.resources;

public final class StringResources {
  public static final int stringId=2131886127;

  public static final int connectionError = stringId;
}
