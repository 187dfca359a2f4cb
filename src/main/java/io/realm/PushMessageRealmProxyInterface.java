/*
 * Declares the same ten realmGet$/realmSet$ pairs, with the same names and types, as the
 * push-message interface beside it. Neither extends the other, so an object implementing one
 * cannot be passed where the other is expected.
 */
package io.realm;

public interface PushMessageRealmProxyInterface {
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public boolean realmGet$isSelect();
    public void realmSet$isSelect(boolean value);
    /**
     * no_id is an int, while ids is a separate String field.
     */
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
    public String realmGet$addtime();
    public void realmSet$addtime(String value);
}
