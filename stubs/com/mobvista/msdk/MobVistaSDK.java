// Stand-in for the MobVista SDK's com.mobvista.msdk.MobVistaSDK (no registry serves it): preloading does nothing.
package com.mobvista.msdk;

import java.util.Map;

public class MobVistaSDK {
    public void preload(Map<String, Object> properties) {
    }
}
