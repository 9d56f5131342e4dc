/*
 * Checked exception that carries a message and an integer error code; the code is fixed at
 * construction and read back through getErrorCode, and the value filter constructors declare it
 * for filters that fail validation.
 */
package cern.accsoft.cals.extr.domain.exceptions;

/**
 * Signals that data cannot be accessed as asked, for example because a filter is not valid.
 */
public class DataAccessException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    /**
     * @param errorCode
     *            the code of the error
     * @param message
     *            what went wrong
     */
    public DataAccessException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * @return the code of the error
     */
    public int getErrorCode() {
        return this.errorCode;
    }
}
