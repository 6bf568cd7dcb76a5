// Stand-in for the MobPower SDK's native ad loader, named com.mobpower.c.b.a_2 as the code names it (no registry
// serves it). b() loads and always answers "no ad": the listener's a(b_2) on the main looper; a() and a(ad, view) do nothing.
package com.mobpower.c.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mobpower.b.b_2;
import com.mobpower.b.c;

public class a_2 {
    private c listener;

    public a_2(Context context, String placementId, int count) {
    }

    public void a() {
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void b() {
        final c l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.a(new b_2());
                }
            });
        }
    }

    public void a(com.mobpower.b.a_2 ad, View view) {
    }
}
