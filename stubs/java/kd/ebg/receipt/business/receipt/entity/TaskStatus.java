// Stand-in for the receipt framework, the host that loads this connector: a task's status.
package kd.ebg.receipt.business.receipt.entity;

public enum TaskStatus {
    PROCESSING(1);

    private final int id;

    TaskStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
