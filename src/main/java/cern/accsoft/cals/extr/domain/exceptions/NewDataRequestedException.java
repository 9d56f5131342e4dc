package cern.accsoft.cals.extr.domain.exceptions;

/**
 * Exception signaling that new data is available. If this exception is caught, then a new value of a streaming variable
 * was pushed, so a new iteration of the derivation should be made.
 * 
 */
public final class NewDataRequestedException extends Exception {

    private static final long serialVersionUID = -3460612913034008718L;

    /**
     * for speed, the exception is a static object that is thrown every time.
     */
    private static NewDataRequestedException exception = new NewDataRequestedException();

    /**
     * private constructor
     */
    private NewDataRequestedException() {
	super();
    }

    /**
     * The same shared instance is always returned. Its stack trace was captured during class
     * initialisation, not at the throw site.
     */
    public static NewDataRequestedException stopAndDeriveAgain() {
	return exception;
    }
}
