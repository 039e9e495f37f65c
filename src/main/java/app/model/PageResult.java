package app.model;

import java.util.List;

/**
 * 描述：分页结果
 */
public class PageResult {
    /**
     * Plain holder. Nothing here keeps current, pageSize, pageStart, pageTotal and total
     * consistent with each other or with the size of records; the caller that fills it must.
     */
    private int current;
    private int pageSize;
    private int pageStart;
    private int pageTotal;
    private List<PageRecord> records;
    private int total;

    public int getCurrent() {
        return this.current;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getPageStart() {
        return this.pageStart;
    }

    public int getPageTotal() {
        return this.pageTotal;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this result.
     */
    public List<PageRecord> getRecords() {
        return this.records;
    }

    public int getTotal() {
        return this.total;
    }

    public void setCurrent(int paramInt) {
        this.current = paramInt;
    }

    public void setPageSize(int paramInt) {
        this.pageSize = paramInt;
    }

    public void setPageStart(int paramInt) {
        this.pageStart = paramInt;
    }

    public void setPageTotal(int paramInt) {
        this.pageTotal = paramInt;
    }

    public void setRecords(List<PageRecord> paramList) {
        this.records = paramList;
    }

    public void setTotal(int paramInt) {
        this.total = paramInt;
    }
}
