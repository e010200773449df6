package app.signout.secondary;

import d.g.a.d.i.c_2;
import d.g.a.d.i.g_2;

import f.s.b.o;

/**
 * Stateless singleton that only logs completion; the shared INSTANCE carries no per-call state.
 */
public final class SecondarySignOutListener implements c_2 {
    public static final SecondarySignOutListener INSTANCE = new SecondarySignOutListener();

    @Override
    public final void a(g_2 it) {
        o.f(it, "it");
        k.a.a_2.d("Google signOut completed");
    }
}
