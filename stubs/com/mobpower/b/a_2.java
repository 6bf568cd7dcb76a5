// Stand-in for the MobPower SDK's native ad class, named com.mobpower.b.a_2 as the code names it (no registry serves it).
package com.mobpower.b;

public class a_2 {
    // the ad's icon URL
    public String y() {
        return null;
    }
}
