/*
 * Stand-in for androidx.room.EmptyResultSetException of room-rxjava2 (not served at Room 2.2.x):
 * a query for a single row that found none.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
