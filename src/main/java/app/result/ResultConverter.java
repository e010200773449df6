/*
 * Hands each Result to one ResultHolder through setResult and returns that same holder, so
 * successive conversions through one converter all return one shared instance.
 */
package app.result;

import androidx.annotation.NonNull;

import app.api.Result;
import app.api.ResultHolder;

public final class ResultConverter implements ResultUtil.Converter {

    public final ResultHolder resultHolder;

    public ResultConverter(ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }

    @NonNull
    @Override
    public Object convert(@NonNull Result result) {
        resultHolder.setResult(result);
        return resultHolder;
    }
}
