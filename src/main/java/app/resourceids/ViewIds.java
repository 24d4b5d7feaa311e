/*
 * Holds two int view ids as compile-time constants, inlined wherever they are referenced.
 */
package app.resourceids;

public final class ViewIds {
  public static final int firstViewId=2131298029;

  public static final int secondViewId=2131298321;
}
