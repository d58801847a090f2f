// Stand-in for the J2ME MMAPI MediaException (checked, as in MIDP).
package javax.microedition.media;

/**
 * Lacks MMAPI's MediaException(String) constructor.
 */
public class MediaException extends Exception {
}
