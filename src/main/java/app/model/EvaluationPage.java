/*
 * Carries one page of evaluation results: five int paging counters plus the Evaluation records on
 * that page, each set and read on its own. No method derives one counter from another, so whoever
 * fills the object must keep current, pageSize, pageStart, total and pageTotal consistent.
 */
package app.model;

import java.util.List;

public class EvaluationPage {

    private int current;
    private int total;
    private int pageSize;
    private int pageTotal;
    private int pageStart;
    private List<Evaluation> records;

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

    public List<Evaluation> getRecords() {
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

    public void setRecords(List<Evaluation> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The label reads Evaluation rather than the class name. The records are printed through
        // string concatenation, so each record's own toString appears inside, and an unset list
        // prints as null.
        return "Evaluation{" +
                "current=" + current +
                ", total=" + total +
                ", pageSize=" + pageSize +
                ", pageTotal=" + pageTotal +
                ", records=" + records +
                ", pageStart=" + pageStart +
                '}';
    }
}
