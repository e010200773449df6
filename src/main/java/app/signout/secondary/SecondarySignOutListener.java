/*
 * A single shared OnCompleteListener for a Task that carries no result. When the task finishes,
 * whether it succeeded or failed, the listener writes a fixed sign-out-completed message through
 * AppLogger at info level and does not inspect the task.
 */
package app.signout.secondary;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.logging.AppLogger;

public final class SecondarySignOutListener implements OnCompleteListener<Void> {
    public static final SecondarySignOutListener INSTANCE = new SecondarySignOutListener();

    @Override
    public final void onComplete(@NonNull Task<Void> it) {
        AppLogger.INSTANCE.info("Google signOut completed");
    }
}
