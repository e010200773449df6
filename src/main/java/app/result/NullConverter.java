/*
 * A task completed through PendingResultCallback with this converter gets null as its result.
 */
package app.result;

import androidx.annotation.NonNull;

import app.api.Result;

/**
 * 始终返回 null 的转换器
 */
public final class NullConverter implements ResultUtil.Converter {
    @Override
    public Object convert(@NonNull Result input) {
        return null;
    }
}
