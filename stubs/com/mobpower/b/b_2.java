// Stand-in for the MobPower SDK's load error class, named com.mobpower.b.b_2 as the code names it (no registry serves it).
package com.mobpower.b;

public class b_2 {
}
