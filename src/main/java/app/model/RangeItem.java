package app.model;

/**
 * 描述：范围项
 */
public class RangeItem {

    /**
     * The fields are primitive but the accessors use Boolean. Passing null to a setter throws
     * NullPointerException on unboxing, and a getter never returns null.
     */
    private boolean isOutOfDate;
    private boolean isSelected;
    private String range;

    public Boolean getIsOutOfDate() {
        return this.isOutOfDate;
    }

    public Boolean getIsSelected() {
        return this.isSelected;
    }

    public String getRange() {
        return this.range;
    }

    public void setIsOutOfDate(Boolean paramBoolean) {
        this.isOutOfDate = paramBoolean;
    }

    public void setIsSelected(Boolean paramBoolean) {
        this.isSelected = paramBoolean;
    }

    public void setRange(String paramString) {
        this.range = paramString;
    }
}
