/*
 * Event names expose a string value; every implementer also sees the shared DefaultHandler
 * constant.
 */
package app.ads3;

public interface EventName {
   DefaultHandler defaultHandler = DefaultHandler.INSTANCE;

   String getValue();
}
