// Stand-in for the remoting library's BusinessService marker interface, which no registry serves.
package cern.accsoft.commons.remoting;

/**
 * Marks a service that the server exposes to its callers over remoting.
 */
public interface BusinessService {
}
