/*
 * Formats messages with an optional "[a,b] " label prefix and writes them under one tag through
 * android.util.Log, with debug output gated by a level fixed at construction.
 */
package app.log;

import android.util.Log;

import androidx.annotation.Nullable;

import app.result.LogTag;

import java.util.Locale;

import util.helpers.Helpers;

@SuppressWarnings("all")
public class Logger {

    public final String prefix;
    public final String tag;
    public final int level;

    public Logger(String label, String... labels) {
        if (labels.length == 0) {
            prefix = "";
        } else {
            StringBuilder builder = Helpers.newBuilderChar('[');
            for (String l : labels) {
                // The builder starts as "[" (length 1), so a comma goes before every label but the
                // first: labels "a","b" give "[a,b] ".
                if (builder.length() > 1)
                    builder.append(",");
                builder.append(l);
            }
            prefix = builder.append(']').append(' ').toString();
        }
        tag = label;
        new LogTag(label);

        // 从 VERBOSE 起找出第一个已启用的日志级别
        int lvl = 2;
        // If no level up to ASSERT is loggable, level ends at ASSERT + 1, so debug never logs.
        for (;
             lvl <= Log.ASSERT && !Log.isLoggable(tag, lvl);
             lvl++) ;
        level = lvl;
    }

    public void debug(String str, @Nullable Object... args) {
        if (level <= Log.DEBUG) Log.d(tag, format(str, args));
    }

    public void error(String str, @Nullable Object... args) {
        Log.e(tag, format(str, args));
    }

    public String format(String str, @Nullable Object... args) {
        if (args != null && args.length > 0)
            str = String.format(Locale.US, str, args);
        return prefix.concat(str);
    }
}
