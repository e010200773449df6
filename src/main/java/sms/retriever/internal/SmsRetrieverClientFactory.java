/*
 * Builder that the API framework calls to create the connection client for the SMS retriever API.
 * It ignores the NoOptions value and passes the context, looper, settings and both connection
 * listeners to a new SmsRetrieverServiceClient.
 */
package sms.retriever.internal;

import android.content.Context;
import android.os.Looper;

import d.g.a.d.b.h.Api;
import d.g.a.d.b.h.p.ConnectionCallbacks;
import d.g.a.d.b.h.p.OnConnectionFailedListener;
import app.result.ClientSettings;

public final class SmsRetrieverClientFactory extends Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions> {
    public SmsRetrieverClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new SmsRetrieverServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
