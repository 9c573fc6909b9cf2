// Stand-in for the SDK's HTTP helper (com.sdk.app.network.HttpUtils): posts a report to the report
// server whose base URL the "com.sdk.app.reportUrl" setting (system property) names, and reads the
// server's Retry-After.
package com.sdk.app.network;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public final class HttpUtils {
	public static final String REPORT_URL = "com.sdk.app.reportUrl";

	interface ReportApi {
		@POST("reports")
		Call<ResponseBody> send(@Body RequestBody body);
	}

	private HttpUtils() {
	}

	public static Call<ResponseBody> buildReportCall(String payload) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(System.getProperty(REPORT_URL))
				// a failed post is the job's to retry
				.client(new OkHttpClient.Builder().retryOnConnectionFailure(false).build())
				.build();
		return retrofit.create(ReportApi.class).send(RequestBody.create(MediaType.get("application/json"), payload));
	}

	/** The server's Retry-After in ms, 0 when it gives none. */
	public static long getRetryTimeout(Response<?> response) {
		String retryAfter = response.headers().get("Retry-After");
		try {
			return retryAfter == null ? 0 : Long.parseLong(retryAfter.trim()) * 1000L;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
