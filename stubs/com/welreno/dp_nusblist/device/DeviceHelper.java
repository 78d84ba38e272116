// Stand-in for the USB printer SDK (com.welreno), which no registry serves: HexDump's constructor
// makes one of these; the callers show no more of it, so it does nothing.
package com.welreno.dp_nusblist.device;

public class DeviceHelper {
    public DeviceHelper() {
    }
}
