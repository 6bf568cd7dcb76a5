// Stand-in for the CloudTech ad SDK's com.cloudtech.ads.core.CTImageRatioType (no registry serves it).
package com.cloudtech.ads.core;

public enum CTImageRatioType {
    RATIO_1_TO_1
}
