// Stand-in for the MobPower SDK's native ad listener, named com.mobpower.b.c as the code names it (no registry serves
// it). a(b_2) is the load failure, a(List) the loaded ads, a(a_2)/b(a_2)/c(a_2) the click callbacks.
package com.mobpower.b;

import java.util.List;

public interface c {
    void a(b_2 error);

    void a(a_2 ad);

    void a(List<a_2> ads);

    void b(a_2 ad);

    void c(a_2 ad);
}
