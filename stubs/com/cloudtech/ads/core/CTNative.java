// Stand-in for the CloudTech ad SDK's com.cloudtech.ads.core.CTNative (no registry serves it).
package com.cloudtech.ads.core;

public class CTNative {
}
