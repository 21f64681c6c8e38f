/*
 * Lets an object opt out: transformObject skips any object whose transformHK() returns true.
 */
package opencc;

public interface HkTransformable {
    boolean transformHK();
}
