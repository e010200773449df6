/*
 * One shared listener instance whose callback hands its argument and the name "it" to o.f, then
 * passes a fixed sign-out message to k.a.a_2.d.
 */
package app.data.source;

import d.g.a.d.i.c_2;
import d.g.a.d.i.g_2;

import f.s.b.o;

public final class PrimarySignOutListener implements c_2 {
    public static final PrimarySignOutListener INSTANCE = new PrimarySignOutListener();

    @Override
    public final void a(g_2 it) {
        o.f(it, "it");
        k.a.a_2.d("Google signOut completed");
    }
}
