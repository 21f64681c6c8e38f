/*
 * Asks OriginalResponseCallAdapterFactory for an adapter for Call<String> and expects null,
 * meaning the factory declines and Retrofit tries the next factory.
 */
package app.network2;

import static org.junit.Assert.assertNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;

public class OriginalResponseCallAdapterFactoryTest {

    interface Api {
        Call<String> text();
    }

    @Test
    public void aBodyWithAGenericInterfaceIsLeftToTheOtherFactories() throws Exception {
        // String implements Comparable<String>, a parameterized interface.
        Type returnType = Api.class.getDeclaredMethod("text").getGenericReturnType();
        // Only a base URL is set, since the Retrofit instance serves just as the third argument to
        // get.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();
        assertNull(new OriginalResponseCallAdapterFactory().get(returnType, new Annotation[0], retrofit));
    }
}
