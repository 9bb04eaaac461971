/*
 * An immutable value for one row of batched_events, plus a Status enum whose integer codes are
 * what the status column stores and a converter that maps between the two in both directions.
 */
package com.alvarel.caterpillar.analytics;

/**
 * One analytics event waiting in the batched_events table until it is sent. Times are in
 * milliseconds; id is given by the database (0 before the first insert).
 */
public final class BatchedEvent {
    public final String appKey;
    public final String payload;
    public final Status status;
    public final long createdAt;
    public final long updatedAt;
    public final int retryCount;
    /**
     * The insertion adapter binds this through nullif(?, 0), so 0 becomes NULL and SQLite assigns
     * the next AUTOINCREMENT id.
     */
    public final int id;

    public BatchedEvent(String appKey, String payload, Status status, long createdAt, long updatedAt, int retryCount, int id) {
        this.appKey = appKey;
        this.payload = payload;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.retryCount = retryCount;
        this.id = id;
    }

    /** Where an event stands; stored as its code. IN_PROGRESS (2) is an event being sent. */
    public enum Status {
        PENDING(0),
        FAILED(1),
        IN_PROGRESS(2);

        /**
         * The value written to the status column; codes must stay unique because toStatus returns
         * the first match.
         */
        public final int code;

        Status(int code) {
            this.code = code;
        }
    }

    /** Maps Status to and from the integer in the status column. */
    public static final class StatusConverter {
        public int fromStatus(Status status) {
            return status.code;
        }

        /**
         * Linear search over the three values: code 1 gives FAILED, while an unknown code such as
         * 3 throws IllegalArgumentException instead of returning null.
         */
        public Status toStatus(int code) {
            for (Status status : Status.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            throw new IllegalArgumentException("Unknown status " + code);
        }
    }
}
