/*
 * Bridges a PendingResult to a CompletionSource's task: when onResult fires and status.b() is
 * true, the result is fetched and the converted value is set on the task; otherwise the task gets
 * an exception built from the status by toApiException.
 */
package app.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.PendingResult;
import app.api.Result;
import app.tasks.CompletionSource;

import com.raldavo.core.R$string;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public final class PendingResultCallback implements PendingResult.StatusListener {

    public final PendingResult pendingResult;
    public final CompletionSource completionSource;
    @SuppressWarnings("rawtypes")
    public final ResultUtil.Converter converter;

    public PendingResultCallback(
        @NonNull PendingResult pendingResult,
        @NonNull CompletionSource completionSource,
        @NonNull ResultUtil.Converter converter,
        @Nullable ResultUtil.ErrorFactory errorFactory
    ) {
        this.pendingResult = pendingResult;
        this.completionSource = completionSource;
        this.converter = converter;
    }

    @Override
    public void onResult(@NonNull Status status) {
        if (status.b()) {
            // The result is fetched with a zero timeout, only after onResult has been called, and
            // then passed through converter before setResult.
            Result result = pendingResult
                .await(0L, TimeUnit.MILLISECONDS);
            completionSource.task.setResult(converter.convert(result));
        } else {
            completionSource.task.setException(R$string.toApiException(status));
        }
    }
}
