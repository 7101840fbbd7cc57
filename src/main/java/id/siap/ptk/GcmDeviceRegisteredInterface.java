/*
 * Callback type through which an implementer receives a GCM registration id.
 */
package id.siap.ptk;

public interface GcmDeviceRegisteredInterface {
	public void onGcmDeviceRegistered(String gcmRegId);
}
