/*
 * Each test starts a BackendServer, points the base URL lookups at it through the system property,
 * and builds one OkHttpClient whose TokenAuthenticator gets a GetTokenUseCase over the
 * AuthRepository. Retrofit needs the client, and the repository needs Retrofit, so a
 * DelegateFactory breaks the cycle. The tests call the cart endpoint with a token the backend does
 * not know; the last one collects AuthRepository.retry's flow directly.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.AuthRepository;
import app.bank.scope.GetTokenUseCase;
import app.network.AuthTokenApi;
import app.preferences.PreferencesTokenStore;
import app.prefs.AppPreferences;

import com.zalvilix.purplle.domain.models.Resource;
import com.zalvilix.purplle.domain.models.error.NetworkError;
import com.zalvilix.purpllebase.util.ApiUrls;
import com.zalvilix.purpllebase.util.UrlConfig;

import dagger.internal.DelegateFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import stubs.backend.BackendServer;

/**
 * A call whose token the backend no longer knows gets 401 with action "update"; TokenAuthenticator
 * fetches a new token through AuthRepository (neo/auth/update/v1) and retries the call with it.
 * The client is wired the way AppComponent wires it: Retrofit on ApiUrls' base, an OkHttpClient
 * whose authenticator reaches the token service through that same Retrofit.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenAuthenticatorTest {
    private BackendServer backend;
    private OkHttpClient client;
    private AuthRepository tokens;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void wire() {
        backend = BackendServer.start();
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, backend.baseUrl());
        // DelegateFactory lets the client be built before the Retrofit provider behind it is set.
        DelegateFactory<Retrofit> retrofit = new DelegateFactory<>();
        // The lambda reads the tokens field only when the authenticator asks for a use case, so
        // tokens being null at this point does no harm once wire() has finished.
        client = new OkHttpClient.Builder()
                .authenticator(new TokenAuthenticator(() -> new GetTokenUseCase(tokens)))
                .build();
        DelegateFactory.setDelegate(retrofit, () -> new Retrofit.Builder().baseUrl(ApiUrls.getBaseUrl(context))
                .client(client).addConverterFactory(GsonConverterFactory.create()).build());
        // retrofit.get() works only after setDelegate above has run.
        tokens = new AuthRepository(context, retrofit.get().create(AuthTokenApi.class), new PreferencesTokenStore(context));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
    }

    private Response getCartWithToken(String token) throws Exception {
        // Uses backend.baseUrl() directly rather than ApiUrls, and sends the token in a "token"
        // header.
        return client.newCall(new Request.Builder().url(backend.baseUrl() + "/api/shop/cart")
                .header("token", token).build()).execute();
    }

    @Test
    public void staleTokenIsRefreshedStoredAndTheCallRetriedWithIt() throws Exception {
        try (Response response = getCartWithToken("stale-token")) {
            assertEquals(200, response.code());
            // response.request() is the request that produced the final response, that is, the
            // retry carrying the new token, which must also be saved as the JWT and known to the
            // backend.
            String fresh = response.request().header("token");
            assertEquals(fresh, AppPreferences.getJwtToken(context));
            assertTrue(backend.state().tokens.containsKey(fresh));
        }
    }

    @Test
    public void whenTheTokenServiceRefusesTheOriginal401IsReturnedWithoutRetry() throws Exception {
        // With refuseTokens set, the token service answers with an error; the last test shows it
        // is a 403 with its own message.
        backend.state().refuseTokens = true;
        try (Response response = getCartWithToken("stale-token")) {
            assertEquals(401, response.code());
            // A null priorResponse means this response came from the first request, so no retry
            // was made.
            assertEquals(null, response.priorResponse());
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRefusedTokenRequestEndsInTheServersErrorAfterLoading() throws Exception {
        backend.state().refuseTokens = true;
        // Calls the suspend extension FlowKt.toList from Java: runBlocking's block receives a
        // scope and a continuation, and the raw casts bridge the generic types. The list holds
        // every emission until the flow completes.
        List<Resource<String>> emitted = (List<Resource<String>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList((Flow) tokens.retry(), new ArrayList(), (Continuation) continuation));
        // Exactly two emissions, Loading and then an error, with no success between them.
        assertEquals(2, emitted.size());
        assertTrue(emitted.get(0) instanceof Resource.Loading);
        NetworkError error = (NetworkError) emitted.get(1).getError();
        assertEquals(Integer.valueOf(403), error.getStatusCode());
        assertEquals("Token service refused the device", error.getMessage());
        assertEquals("auth", error.getModuleType());
    }
}
