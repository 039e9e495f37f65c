/*
 * Holds one page of a paged query result: the PageRecord list plus int counters for the current
 * page, page size, start, page count and total. Nothing here computes or checks these values, so
 * whoever fills the object must keep them consistent. records stays null until setRecords runs,
 * and the ints read 0 until set.
 */
package app.model;

import java.util.List;

/**
 * 描述：分页结果
 */
public class PageResult {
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

    public List<PageRecord> getRecords() {
        return this.records;
    }

    public int getTotal() {
        return this.total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setRecords(List<PageRecord> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
