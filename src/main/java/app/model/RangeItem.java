/*
 * Carries a range string with selected and out-of-date flags. The flags are primitive booleans
 * exposed as Boolean, so passing null to either setter throws NullPointerException on unboxing.
 */
package app.model;

/**
 * 描述：范围项
 */
public class RangeItem {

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

    public void setIsOutOfDate(Boolean isOutOfDate) {
        this.isOutOfDate = isOutOfDate;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
