// Stand-in for the CloudTech app wall's com.cloudtech.appwall.CustomizeColor (no registry serves it).
package com.cloudtech.appwall;

public class CustomizeColor {
    public void setMainThemeColor(int color) {
    }
}
