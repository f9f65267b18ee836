package app.network;

import android.content.Context;

import model.UserState;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import sg.com.talbera.android.R;

/**
 * Builds the Retrofit client of the remote sources. Callers pass the session token themselves as
 * the Authorization header of each call.
 */
public final class RetrofitProvider {
    /** Overrides the base_url resource; tests and the run point it at this machine. */
    public static final String BASE_URL_PROPERTY = "talbera.base.url";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RetrofitProvider() {
    }

    public static Retrofit provide(UserState userState, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(context))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The backend's address, ending with a slash. */
    public static String baseUrl(Context context) {
        return System.getProperty(BASE_URL_PROPERTY, context.getString(R.string.base_url));
    }
}
