/*
 * Message record tied to an order id and a user, plus a selection flag that the app sets itself.
 */
package app.model;

public class MessageItem {
    private String id;
    private String orderId;
    private String content;
    private String createTime;
    private UserAccount appUser;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserAccount getAppUser() {
        return appUser;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }
}
