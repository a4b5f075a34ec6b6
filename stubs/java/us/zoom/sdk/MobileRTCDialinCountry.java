/*
 * Stand-in for the Zoom video meeting SDK (not served): an in-process meeting service that keeps
 * scheduled meetings and meeting state on this device and tells its listeners; no video runs.
 */
package us.zoom.sdk;

public class MobileRTCDialinCountry {
}
