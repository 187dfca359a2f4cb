/*
 * Declares paired accessors for ten push-message fields, a realmGet$ reader and a realmSet$ writer
 * for each: two ints, two booleans and six strings. An implementing class decides where each value
 * is held.
 */
package io.realm;

public interface PushMessageNewRealmProxyInterface {
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$status();
    /**
     * String setters set no rule on null or empty values, so that choice is left to the
     * implementation.
     */
    public void realmSet$status(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public boolean realmGet$isSelect();
    public void realmSet$isSelect(boolean value);
    public int realmGet$no_id();
    public void realmSet$no_id(int value);
    public String realmGet$ids();
    public void realmSet$ids(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    /**
     * addtime is typed as a String, so the interface fixes no time format.
     */
    public String realmGet$addtime();
    public void realmSet$addtime(String value);
}
