/*
 * Carries one page of service orders: five int paging counters and the ServiceOrder records on
 * that page. It has plain getters and setters and no derived values.
 */
package app.model;

import java.util.List;

/**
 *@desc 订单分页实体类
 */
public class

OrderPage {

    /**
     * None of the setters recomputes another field. A caller that changes total or pageSize must
     * therefore update pageTotal and pageStart itself.
     */
    private int current;
    private int total;
    private int pageSize;
    private int pageTotal;
    private int pageStart;
    private List<ServiceOrder> records;

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageStart() {
        return pageStart;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<ServiceOrder> getRecords() {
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

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setRecords(List<ServiceOrder> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
