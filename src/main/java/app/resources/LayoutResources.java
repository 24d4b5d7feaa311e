/*
 * Holds one layout id as a compile-time int constant, inlined by the code that uses it.
 */
package app.resources;

public final class LayoutResources {
  public static final int layoutId=2131492933;
}
