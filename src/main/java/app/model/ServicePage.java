/*
 * Carries one page of MessageItem records with four int paging counters, set and read through
 * plain accessors. Unlike OrderPage and EvaluationPage it has no pageStart field, and no setter
 * recomputes another counter.
 */
package app.model;

import java.util.List;

public class ServicePage {

    private int current;
    private int total;
    private int pageSize;
    private int pageTotal;
    private List<MessageItem> records;

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<MessageItem> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setRecords(List<MessageItem> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
