/*
 * Retrofit Callback for Void replies whose two handlers are empty, so trackLink in AdRepository2
 * neither sees the response nor learns of a failure.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//忽略请求结果
public final class VoidCallback implements Callback<Void> {
    public VoidCallback() {
    }

    @Override
    public void onResponse(@NotNull Call<Void> call, @NotNull Response<Void> response) {
    }

    @Override
    public void onFailure(@NotNull Call<Void> call, @NotNull Throwable throwable) {
    }
}
