/*
 * Creates one ViewHelper bound to this holder, with argument 0, when the holder is constructed.
 */
package app.ads3;

public final class ResultHolder {
   public final ViewHelper helper = new ViewHelper(this, 0);
}
