/*
 * Mutable row model pairing an int image id with a title and remark text.
 */
package app.model;

public class ShareItem {
    /**
     * Holds an int reference to an image, not a URL or a file path.
     */
    private int imageId;
    private String title;
    private String remark;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
